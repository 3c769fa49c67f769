/*
 * Receives the result of submitLearnTime and writes it to the owning activity's logger, using the
 * same tag for success replies and error messages.
 */
package com.belvalin.ismileStudent.activity;

import com.belvalin.foundation_util.callback.RequestCallback;
import com.belvalin.foundation_util.net.error.RequestError;

/**
 * 学习时间提交的结果只记录日志, 不打扰用户.
 */
class LearnTimeCallback implements RequestCallback {
    /**
     * Only used to reach task.activity.logger.
     */
    final LearnTimeUploadTask task;

    LearnTimeCallback(LearnTimeUploadTask task) {
        this.task = task;
    }

    @Override
    public void onSuccess(String json) {
        task.activity.logger.log("submitLearnTime: " + json);
    }

    @Override
    public void onError(RequestError error) {
        task.activity.logger.log("submitLearnTime: " + error.getErrorMessage());
    }
}
