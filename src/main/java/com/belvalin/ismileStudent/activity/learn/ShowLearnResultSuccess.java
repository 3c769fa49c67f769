/*
 * Handles an accepted star submission on the UI thread. It toasts success, flags the study record
 * as changed in AppConfig, shows the submitted stars on the result screen and stores them as the
 * self-rating in LearnStateManager.
 */
package com.belvalin.ismileStudent.activity.learn;

import android.widget.Toast;

import com.belvalin.foundation_util.service.state.LearnStateManager;
import com.belvalin.ismileStudent.config.AppConfig;

class ShowLearnResultSuccess implements Runnable {


    final SubmitLearnResultCallback callback;

    ShowLearnResultSuccess(SubmitLearnResultCallback callback) {
        this.callback = callback;
    }

    public void run() {
        Toast.makeText(this.callback.task.activity.context, "提交成功", Toast.LENGTH_SHORT).show();
        AppConfig.getInstance().setStudyRecordChanged(true);
        this.callback.task.activity.showStars(this.callback.task.stars);
        LearnStateManager.getInstance().setSelfRating(this.callback.task.stars);
    }
}
