/*
 * Binds one class row: the class name, the course name wrapped in double angle brackets, and a
 * state icon chosen from the item's class state string.
 */
package com.belvalin.ismileStudent.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvalin.foundation_util.adapter.CommonAdapter;
import com.belvalin.foundation_util.adapter.CommonViewHolder;
import com.belvalin.foundation_util.utils.StringUtils;
import com.belvalin.foundation_util.model.ClassRight;
import com.belvalin.ismileStudent.R;

import java.util.List;

public class ClassRightAdapter extends CommonAdapter<ClassRight> {

    private Context mContext;

    public ClassRightAdapter(Context context, int layoutId, List<ClassRight> datas) {
        super(context, layoutId, datas);
        mContext = context;
    }

    @Override
    public void convert(CommonViewHolder holder, final ClassRight item, int pos) {
        TextView className = holder.getView(R.id.circle_class_name);
        TextView courseName = holder.getView(R.id.circle_course_name);
        ImageView imgState = holder.getView(R.id.circle_right_check_img);

        className.setText(item.getClass_name());
        // For example, a course named "Math" is shown as "<<Math>>".
        courseName.setText("<<" + item.getCourse_name() + ">>");
        // State "0" shows the unselected icon and "1" the student icon; any other value leaves the
        // image view as it was.
        if (StringUtils.isEqual(item.getClassState(), "0")) {
            imgState.setImageResource(R.drawable.class_unselect);
        } else if (StringUtils.isEqual(item.getClassState(), "1")) {
            imgState.setImageResource(R.drawable.student3x);
        }
    }
}
