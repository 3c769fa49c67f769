package com.belvalin.ismileStudent.activity.learn;

import android.widget.Toast;

import com.belvalin.ismileStudent.config.AppConfig;

class ShowLinkExercisesSuccess implements Runnable {


    final SubmitLinkExercisesCallback callback;

    ShowLinkExercisesSuccess(SubmitLinkExercisesCallback callback) {
        this.callback = callback;
    }

    /**
     * Marks the exercise as submitted and stops learn time before the self-mark stars for
     * markIndex are shown. No self-rating is stored here.
     */
    public void run() {
        Toast.makeText(this.callback.task.activity.context, "提交成功", Toast.LENGTH_SHORT).show();
        this.callback.task.activity.submitted = true;
        this.callback.task.activity.stopLearnTime();
        AppConfig.getInstance().setStudyRecordChanged(true);
        this.callback.task.activity.showMarkSelfStars(this.callback.task.markIndex);
    }
}
