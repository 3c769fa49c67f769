package com.belvalin.ismileStudent.activity;

import android.view.View;

import com.belvalin.foundation_ui.course.HomeCourseItemView;

class ShowItemDelTwoListener implements View.OnLongClickListener {
    final HomeCourseItemView itemView;
    final HomeCourseFragment.CourseItemHolder holder;

    ShowItemDelTwoListener(HomeCourseFragment.CourseItemHolder holder, HomeCourseItemView itemView) {
        this.holder = holder;
        this.itemView = itemView;
    }

    @Override public boolean onLongClick(View v) {
        // Reveals delete control 2. The item click listener checks only control 1, so this stays
        // visible.
        itemView.getItemDel2().setVisibility(View.VISIBLE);
        // Returning true consumes the long press, so the click listener does not also fire.
        return true;
    }
}
