/*
 * Turns the reply to BindAccountTask's request into a UI action by posting a runnable to the
 * activity's uiHandler, without touching views itself. onSuccess parses a PacketJson and picks a
 * runnable by its code, while onError and onFailure forward the error object or text. The
 * runnables reach the dialog and activity through the task field.
 */
package com.belvalin.ismileStudent.activity.bind;

import com.belvalin.foundation_util.callback.RequestCallback;
import com.belvalin.foundation_util.net.error.RequestError;
import com.belvalin.foundation_util.utils.StringUtils;
import com.belvalin.foundation_util.model.PacketJson;

/**
 * Maps each server reply to exactly one runnable on uiHandler. Every branch, including exceptions
 * and errors, dismisses the progress dialog there.
 */
class BindAccountCallback implements RequestCallback {
    final BindAccountTask task;

    BindAccountCallback(BindAccountTask task) {
        this.task = task;
    }

    @Override
    public void onSuccess(String result) {
        PacketJson packetJson = new PacketJson(result);
        // Codes are compared as strings, so a code such as "0200" does not match "200" and falls
        // to the last branch.
        if (StringUtils.isEqual(packetJson.getCode(), "200")) {
            task.activity.uiHandler.post(new BindSuccessRunnable(this));
        } else if (StringUtils.isEqual(packetJson.getCode(), "011")) {
            // "011" and "013" both use AccountNotExistRunnable, so they show the same toast.
            task.activity.uiHandler.post(new AccountNotExistRunnable(this));
        } else if (StringUtils.isEqual(packetJson.getCode(), "012")) {
            task.activity.uiHandler.post(new AlreadyBoundRunnable(this));
        } else if (StringUtils.isEqual(packetJson.getCode(), "013")) {
            task.activity.uiHandler.post(new AccountNotExistRunnable(this));
        } else if (StringUtils.isEqual(packetJson.getCode(), "014")) {
            task.activity.uiHandler.post(new GuardianBindForbiddenRunnable(this));
        } else {
            // Any unlisted code, for example "500", shows the server's own message from the packet
            // instead of fixed text.
            task.activity.uiHandler.post(new BindErrorMessageRunnable(this, packetJson));
        }
    }

    @Override
    public void onError(RequestError error) {
        task.activity.uiHandler.post(new BindExceptionRunnable(this, error));
    }

    @Override
    public void onFailure(String message) {
        task.activity.uiHandler.post(new BindErrorTextRunnable(this, message));
    }
}
