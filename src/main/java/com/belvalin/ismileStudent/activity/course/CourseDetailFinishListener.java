/*
 * Click listener that closes the course detail activity it holds by calling finish on it.
 */
package com.belvalin.ismileStudent.activity.course;

import android.view.View;

class CourseDetailFinishListener implements View.OnClickListener{
    final LearnCourseDetailActivity activity;

    CourseDetailFinishListener(LearnCourseDetailActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view){
        activity.finish();
    }
}
