/*
 * Selects the student tab of BindingActivity: the student label gets the focused style with white
 * text, the parent label its plain green style, studentScroll is shown and parentScroll hidden.
 */
package com.belvalin.ismileStudent.activity.bind;

import android.view.View;

import com.belvalin.ismileStudent.R;

class StudentTabClickListener implements View.OnClickListener {
    private final BindingActivity activity;

    StudentTabClickListener(BindingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // tabIndex 1 marks the student tab, so a click on the tab already selected changes
        // nothing.
        if (activity.tabIndex != 1) {
            activity.parentTypeText.setTextColor(activity.getResources().getColor(R.color.green_208e20));
            activity.parentTypeText.setBackgroundResource(R.drawable.shape_type_parent_bg);
            activity.studentTypeText.setTextColor(activity.getResources().getColor(R.color.white));
            activity.studentTypeText.setBackgroundResource(R.drawable.shape_type_student_bg_foucs);
            activity.parentScroll.setVisibility(View.GONE);
            activity.studentScroll.setVisibility(View.VISIBLE);
            activity.tabIndex = 1;
        }
    }
}
