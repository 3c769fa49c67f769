/*
 * Turns the reply to a notice send request into a toast and a sent flag on the SendNoticeTask.
 * Each outcome (reply, request error, failure text) posts its own toast runnable to
 * CreateNoticeActivity's uiHandler, so the toast is made on that handler's thread.
 */
package com.belvalin.ismileStudent.activity.notice;

import com.belvalin.foundation_util.callback.RequestCallback;
import com.belvalin.foundation_util.model.PacketJson;
import com.belvalin.foundation_util.net.error.RequestError;
import com.belvalin.foundation_util.utils.StringUtils;

/**
 * Handles the notice send response: the packet's message is shown whatever its code, and code
 * "200" lets the task close the screen.
 */
class NoticeSendCallback implements RequestCallback {

    final CreateNoticeActivity.SendNoticeTask task;

    NoticeSendCallback(CreateNoticeActivity.SendNoticeTask task) {
        this.task = task;
    }

    @Override
    public void onSuccess(String data) {
        PacketJson json = new PacketJson(data);
        // Set before the toast is posted, so the flag already holds when the runnable runs;
        // onError and onFailure leave it as it was.
        task.sent = StringUtils.isEqual(json.getCode(), "200");
        task.activity.uiHandler.post(new ToastMessageRunnable(this, json));
    }

    @Override
    public void onError(RequestError error) {
        task.activity.uiHandler.post(new ToastFailureRunnable(this, error));
    }

    @Override
    public void onFailure(String message) {
        task.activity.uiHandler.post(new ToastTextRunnable(this, message));
    }
}
