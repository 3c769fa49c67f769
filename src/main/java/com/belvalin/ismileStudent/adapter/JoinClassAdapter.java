/*
 * Binds class rows that each have a join button. The button first reflects the item's joined flag;
 * once a position has been chosen through setListSelector, that choice overrides it, marking the
 * chosen row joined and every other bound row not joined, and writing the flag back into the
 * items.
 */
package com.belvalin.ismileStudent.adapter;

import android.content.Context;
import android.widget.TextView;

import com.belvalin.foundation_util.adapter.CommonAdapter;
import com.belvalin.foundation_util.adapter.CommonViewHolder;
import com.belvalin.ismileStudent.R;
import com.belvalin.ismileStudent.model.CourseClass;

import java.util.List;

public class JoinClassAdapter extends CommonAdapter<CourseClass> {

    private Context mContext;

    /**
     * -1 means no choice has been made, so only the items' own flags decide the button.
     */
    private int currentPosition = -1;

    public JoinClassAdapter(Context context, int layoutId, List<CourseClass> datas) {
        super(context, layoutId, datas);
        mContext = context;
    }

    @Override
    public void convert(CommonViewHolder holder, final CourseClass item, int pos) {
        TextView className = holder.getView(R.id.add_course_class_tv);
        TextView classBtn = holder.getView(R.id.add_course_class_btn);
        className.setText(item.getName());

        // Joined items get the "去上课" label and the clicked background; others get "加课" and the
        // plain join background.
        if (item.isJoin()) {
            classBtn.setText("去上课");
            classBtn.setBackgroundResource(R.drawable.join_course_click);
        } else {
            classBtn.setBackgroundResource(R.drawable.join_course);
            classBtn.setText("加课");
        }

        // This block changes the item itself: with currentPosition 1, binding row 0 sets its
        // isJoin to false and the unclicked background, and binding row 1 sets it to true. Only
        // rows that get bound are updated.
        if (currentPosition != -1) {
            if (currentPosition == pos) {
                classBtn.setText("去上课");
                item.setIsJoin(true);
                classBtn.setBackgroundResource(R.drawable.join_course_click);
            } else {
                item.setIsJoin(false);
                classBtn.setBackgroundResource(R.drawable.join_course_unclick);
                classBtn.setText("加课");
            }

        }
    }

    /**
     * Stores the chosen position only; no refresh happens here.
     */
    public void setListSelector(int currentPosition) {
        this.currentPosition = currentPosition;
    }
}
