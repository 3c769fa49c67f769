package com.belvalin.ismileStudent.activity.course;

import com.belvalin.ismileStudent.R;

/**
 * Runs on uiHandler and shows the network error image and text for a non-200 code.
 */
class ShowStudyPathNetErrorOnCodeTask implements Runnable{
    final StudyPathLoadCallback outer;

    ShowStudyPathNetErrorOnCodeTask(StudyPathLoadCallback outer){
        this.outer = outer;
    }

    @Override
    public void run(){
        outer.holder.outer.emptyImage.setImageResource(R.drawable.icon_empty_14);
        outer.holder.outer.emptyText.setText(outer.holder.outer.getResources().getString(R.string.net_error_prompt));
    }
}
