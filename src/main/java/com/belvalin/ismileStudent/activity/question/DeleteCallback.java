/*
 * Turns the server's reply to a delete into UI work. A packet whose code is the string "200" takes
 * the success path, and any other code shows a toast of the packet's message. Transport errors and
 * failures each get their own toast.
 */
package com.belvalin.ismileStudent.activity.question;

import com.belvalin.foundation_util.utils.StringUtils;
import com.belvalin.foundation_util.model.PacketJson;

/**
 * Every outcome is posted through the activity's uiHandler, so the toasts and finish run there
 * rather than inside the callback.
 */
class DeleteCallback implements com.belvalin.foundation_util.callback.RequestCallback {
    final DeleteTask task;

    DeleteCallback(DeleteTask deleteTask) {
        task = deleteTask;
    }

    @Override
    public void onSuccess(String json) {
        PacketJson packet = new PacketJson(json);
        // The code is compared as text, so only an exact "200" counts as success.
        if (StringUtils.isEqual(packet.getCode(), "200")) {
            task.activity.uiHandler.post(new DeleteSuccessRunnable(this));
        } else {
            task.activity.uiHandler.post(new DeleteFailureRunnable(this, packet));
        }
    }

    @Override
    public void onError(com.belvalin.foundation_util.net.error.RequestError error) {
        task.activity.uiHandler.post(new ResultToastRunnable(this, error));
    }

    @Override
    public void onFailure(String message) {
        task.activity.uiHandler.post(new MessageToastRunnable(this, message));
    }
}
