package com.belvalin.ismileStudent.activity;

import android.view.View;

import com.belvalin.foundation_ui.course.HomeCourseItemView;

class ShowItemDelThreeListener implements View.OnLongClickListener {
    final HomeCourseItemView itemView;
    final HomeCourseFragment.CourseItemHolder holder;

    ShowItemDelThreeListener(HomeCourseFragment.CourseItemHolder holder, HomeCourseItemView itemView) {
        this.holder = holder;
        this.itemView = itemView;
    }

    @Override public boolean onLongClick(View v) {
        // Reveals delete control 3. The item click listener checks only control 1, so this stays
        // visible.
        itemView.getItemDel3().setVisibility(View.VISIBLE);
        // Returning true consumes the long press, so the click listener does not also fire.
        return true;
    }
}
