/*
 * Writes the error drawable into emptyImage and the net_error_prompt string into emptyText of
 * callback.task.activity, replacing what they showed. The body matches the code and error
 * study-path variants, so a change to one belongs in all three.
 */
package com.belvalin.ismileStudent.activity.course;

import com.belvalin.ismileStudent.R;

/**
 * Runs on uiHandler and shows the network error image and text after the server answered with an HTTP error.
 */
class ShowStudyPathNetErrorOnFailureTask implements Runnable{
    final StudyPathLoadCallback callback;

    ShowStudyPathNetErrorOnFailureTask(StudyPathLoadCallback callback){
        this.callback = callback;
    }

    @Override
    public void run(){
        callback.task.activity.emptyImage.setImageResource(R.drawable.icon_empty_14);
        callback.task.activity.emptyText.setText(callback.task.activity.getResources().getString(R.string.net_error_prompt));
    }
}
