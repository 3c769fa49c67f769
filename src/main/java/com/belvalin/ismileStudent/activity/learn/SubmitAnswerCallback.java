/*
 * Handles the answer-submission response. Each of its four outcomes posts a different runnable to
 * uiHandler: success, a non-200 code, a request error or a failure message.
 */
package com.belvalin.ismileStudent.activity.learn;

import com.belvalin.foundation_util.net.error.RequestError;
import com.belvalin.foundation_util.model.PacketJson;
import com.belvalin.foundation_util.callback.RequestCallback;
import com.belvalin.foundation_util.utils.StringUtils;

class SubmitAnswerCallback implements RequestCallback {
    final SubmitAnswerTask task;

    SubmitAnswerCallback(SubmitAnswerTask task) {
        this.task = task;
    }

    @Override
    public void onSuccess(String response) {
        PacketJson json = new PacketJson(response);
        // Only the code "200" counts as success. Any other code hands the whole parsed packet to
        // the error runnable.
        if (StringUtils.isEqual(json.getCode(), "200")) {
            task.activity.uiHandler.post(new SubmitAnswerSuccessRunnable(this));
        } else {
            task.activity.uiHandler.post(new SubmitAnswerErrorRunnable(this, json));
        }
    }

    @Override
    public void onError(RequestError error) {
        // Every branch posts to uiHandler rather than touching views here, because the request
        // starts from doInBackground.
        task.activity.uiHandler.post(new SubmitAnswerFailureRunnable(this, error));
    }

    @Override
    public void onFailure(String message) {
        task.activity.uiHandler.post(new SubmitAnswerMessageRunnable(this, message));
    }
}
