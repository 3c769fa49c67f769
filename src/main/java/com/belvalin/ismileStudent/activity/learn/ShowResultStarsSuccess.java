/*
 * Runnable posted for a "200" rating reply. It toasts success, flags the study record as changed,
 * draws the submitted stars on the exercises activity and then stores them in LearnStateManager.
 */
package com.belvalin.ismileStudent.activity.learn;

import android.widget.Toast;

import com.belvalin.foundation_util.service.state.LearnStateManager;
import com.belvalin.ismileStudent.config.AppConfig;

class ShowResultStarsSuccess implements Runnable {

    final SubmitResultStarsCallback callback;

    ShowResultStarsSuccess(SubmitResultStarsCallback callback) {
        this.callback = callback;
    }

    /**
     * The rating is shown and stored only after the server accepts it. A failed submit leaves
     * getSelfRating() unchanged, so the user can try again.
     */
    public void run() {
        Toast.makeText(this.callback.task.activity.context, "提交成功", Toast.LENGTH_SHORT).show();
        AppConfig.getInstance().setStudyRecordChanged(true);
        this.callback.task.activity.showResultStars(this.callback.task.stars);
        // Storing the count makes getSelfRating non-zero for the zero-gated star listeners, e.g.
        // after 4 stars it returns 4.
        LearnStateManager.getInstance().setSelfRating(this.callback.task.stars);
    }
}
