/*
 * Selects the parent tab of BindingActivity: the parent label gets the focused style with white
 * text, the student label its plain green style, parentScroll is shown and studentScroll hidden.
 */
package com.belvalin.ismileStudent.activity.bind;

import android.view.View;

import com.belvalin.ismileStudent.R;

class ParentTabClickListener implements View.OnClickListener {
    private final BindingActivity activity;

    ParentTabClickListener(BindingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // tabIndex 0 marks the parent tab, so a click on the tab already selected changes nothing.
        if (activity.tabIndex != 0) {
            activity.parentTypeText.setTextColor(activity.getResources().getColor(R.color.white));
            activity.parentTypeText.setBackgroundResource(R.drawable.shape_type_parent_bg_foucs);
            activity.studentTypeText.setTextColor(activity.getResources().getColor(R.color.green_208e20));
            activity.studentTypeText.setBackgroundResource(R.drawable.shape_type_student_bg);
            activity.parentScroll.setVisibility(View.VISIBLE);
            activity.studentScroll.setVisibility(View.GONE);
            activity.tabIndex = 0;
        }
    }
}
