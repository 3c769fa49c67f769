package com.belvalin.ismileStudent.activity;

import android.view.View;

import com.belvalin.foundation_ui.course.HomeCourseItemView;

class ShowItemDelThreeListener implements View.OnLongClickListener {
    final HomeCourseItemView itemView;
    final HomeCourseFragment.CourseRowAdapter adapter;

    ShowItemDelThreeListener(HomeCourseFragment.CourseRowAdapter adapter, HomeCourseItemView itemView) {
        this.adapter = adapter;
        this.itemView = itemView;
    }

    @Override public boolean onLongClick(View v) {
        // Reveals delete control 3. A later tap on item 3 hides it again instead of opening the
        // course.
        itemView.getItemDel3().setVisibility(View.VISIBLE);
        // Returning true consumes the long press, so the click listener does not also fire.
        return true;
    }
}
