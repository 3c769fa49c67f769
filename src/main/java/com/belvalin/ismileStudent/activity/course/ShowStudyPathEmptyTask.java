package com.belvalin.ismileStudent.activity.course;

import com.belvalin.ismileStudent.R;

/**
 * Runs on uiHandler and shows the "no learn method" image and text.
 */
class ShowStudyPathEmptyTask implements Runnable{
    final StudyPathLoadCallback outer;

    ShowStudyPathEmptyTask(StudyPathLoadCallback outer){
        this.outer = outer;
    }

    @Override
    public void run(){
        outer.holder.outer.emptyImage.setImageResource(R.drawable.icon_empty_1);
        outer.holder.outer.emptyText.setText(outer.holder.outer.getResources().getString(R.string.null_learn_method_prompt));
    }
}
