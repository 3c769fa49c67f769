/*
 * Binds course outline rows. Items whose parent id is "0" hide both views, so their row shows no
 * text; other items show their name, rendered as HTML, in the content view, and the title view's
 * visibility follows the point type. The adapter also holds the list passed at construction and a
 * position set through setListSelector.
 */
package com.belvalin.ismileStudent.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.belvalin.foundation_util.adapter.CommonAdapter;
import com.belvalin.foundation_util.adapter.CommonViewHolder;
import com.belvalin.foundation_util.utils.StringUtils;
import com.belvalin.ismileStudent.R;
import com.belvalin.ismileStudent.model.OutLine;

import java.util.List;

public class CourseOutLineAdapter extends CommonAdapter<OutLine> {

    private Context mContext;

    private List<OutLine> outLines;

    private int currentPosition;

    public CourseOutLineAdapter(Context context, int layoutId, List<OutLine> datas) {
        super(context, layoutId, datas);
        this.mContext = context;
        // Holds the same list reference the caller passed in.
        this.outLines = datas;
    }

    @Override
    public void convert(CommonViewHolder holder, final OutLine item, int pos) {
        TextView title = holder.getView(R.id.add_course_outline_title);
        TextView content = holder.getView(R.id.add_course_detail_outline);

        // Parent id "0" hides both views; the else branch must set content back to VISIBLE, since
        // a view hidden by this branch stays GONE until set otherwise.
        if (StringUtils.isEqual(item.getpId(), "0")) {
            title.setVisibility(View.GONE);
            content.setVisibility(View.GONE);
        } else {
            content.setVisibility(View.VISIBLE);
            // Point type "0" also shows the title view; "1" and any other type show only the
            // content. Names are rendered as HTML.
            if (!StringUtils.isEqual(item.getPointtype(), "0")) {
                title.setVisibility(View.GONE);
                // Html.fromHtml turns tags in the name into styled text, so markup in outline
                // names is displayed, not printed.
                content.setText(Html.fromHtml(item.getName()));
            } else {
                title.setVisibility(View.VISIBLE);
                content.setText(Html.fromHtml(item.getName()));
            }
        }
    }

    /**
     * Only stores the position; no refresh is triggered here.
     */
    public void setListSelector(int position) {
        currentPosition = position;
    }
}
