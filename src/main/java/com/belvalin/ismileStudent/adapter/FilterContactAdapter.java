/*
 * Binds one class filter chip; its look comes from the item's own isSelect flag, giving a
 * highlighted background with white text when set and a plain background with black text
 * otherwise.
 */
package com.belvalin.ismileStudent.adapter;

import android.content.Context;
import android.widget.TextView;

import com.belvalin.foundation_util.adapter.CommonAdapter;
import com.belvalin.foundation_util.adapter.CommonViewHolder;
import com.belvalin.foundation_util.model.result.SimpleClassesItem;
import com.belvalin.ismileStudent.R;

import java.util.List;

public class FilterContactAdapter extends CommonAdapter<SimpleClassesItem> {

    private Context mContext;


    public FilterContactAdapter(Context context, int layoutId, List<SimpleClassesItem> datas) {
        super(context, layoutId, datas);
        mContext = context;
    }

    @Override
    public void convert(CommonViewHolder holder, final SimpleClassesItem item, int pos) {
        TextView textView = holder.getView(R.id.filter_contact_view);
        textView.setText(item.getNAME());
        // Both branches set background and text colour, so a row's look depends only on the
        // current item's flag, not on what the view showed before.
        if (item.isSelect()) {
            textView.setBackgroundResource(R.drawable.icon_select_class_bg_cut_2x_133);
            textView.setTextColor(mContext.getResources().getColor(R.color.white));

        } else {
            textView.setBackgroundResource(R.drawable.icon_select_class_bg_cut_2x_141);
            textView.setTextColor(mContext.getResources().getColor(R.color.black));
        }
    }
}
