package com.belvalin.ismileStudent.activity.course;

import com.belvalin.ismileStudent.R;

/**
 * Runs on uiHandler and shows the "no learn method" image and text.
 */
class ShowStudyPathEmptyTask implements Runnable{
    final StudyPathLoadCallback callback;

    ShowStudyPathEmptyTask(StudyPathLoadCallback callback){
        this.callback = callback;
    }

    @Override
    public void run(){
        callback.task.activity.emptyImage.setImageResource(R.drawable.icon_empty_1);
        callback.task.activity.emptyText.setText(callback.task.activity.getResources().getString(R.string.null_learn_method_prompt));
    }
}
