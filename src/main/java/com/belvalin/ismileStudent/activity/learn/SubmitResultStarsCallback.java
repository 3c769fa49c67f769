/*
 * Receives the reply of SubmitResultStarsTask's submitStudyStar call and maps it to one of four
 * Runnables: ShowResultStarsSuccess or ShowResultStarsError from onSuccess, ShowResultStarsFailure
 * from onError and ShowResultStarsText from onFailure. Each holds this callback and, through task,
 * reaches the activity and the submitted star count.
 */
package com.belvalin.ismileStudent.activity.learn;

import com.belvalin.foundation_util.net.error.RequestError;
import com.belvalin.foundation_util.model.PacketJson;
import com.belvalin.foundation_util.callback.RequestCallback;
import com.belvalin.foundation_util.utils.StringUtils;

/**
 * Posts the rating-submit outcome to the exercises activity handler, so toasts and stars run on
 * that handler's thread.
 */
class SubmitResultStarsCallback implements RequestCallback {


    final SubmitResultStarsTask task;

    SubmitResultStarsCallback(SubmitResultStarsTask task) {
        this.task = task;
    }

    @Override
    public void onSuccess(String content) {
        // Parsed so the code can be tested; the packet itself is handed to ShowResultStarsError
        // for its message.
        PacketJson packet = new PacketJson(content);
        // Only code "200" counts as success. Other codes show the server message.
        if (StringUtils.isEqual(packet.getCode(), "200")) {
            task.activity.uiHandler.post(new ShowResultStarsSuccess(this));
        } else {
            task.activity.uiHandler.post(new ShowResultStarsError(this, packet));
        }
    }

    @Override
    public void onError(RequestError error) {
        task.activity.uiHandler.post(new ShowResultStarsFailure(this, error));
    }

    @Override
    public void onFailure(String message) {
        task.activity.uiHandler.post(new ShowResultStarsText(this, message));
    }
}
