/*
 * Receives the submitBinding reply for an UpdateBindingTask and maps each outcome to a runnable
 * posted on the activity's uiHandler. The four outcomes are success, a server error message, a
 * request error and failure text.
 */
package com.belvalin.ismileStudent.activity.bind;

import com.belvalin.foundation_util.callback.RequestCallback;
import com.belvalin.foundation_util.net.error.RequestError;
import com.belvalin.foundation_util.utils.StringUtils;
import com.belvalin.foundation_util.model.PacketJson;

/**
 * Every outcome posts to uiHandler and ends in a runnable that dismisses the progress dialog.
 */
class UpdateBindingCallback implements RequestCallback {
    final UpdateBindingTask task;

    UpdateBindingCallback(UpdateBindingTask task) {
        this.task = task;
    }

    @Override
    public void onSuccess(String result) {
        // The reply is wrapped in PacketJson to read its code and, when it is not a success, its
        // message.
        PacketJson packetJson = new PacketJson(result);
        // Only "200" counts as success. Any other code shows the packet's message instead.
        if (StringUtils.isEqual(packetJson.getCode(), "200")) {
            task.activity.uiHandler.post(new UpdateBindingSuccessRunnable(this));
        } else {
            task.activity.uiHandler.post(new UpdateBindingErrorMessageRunnable(this, packetJson));
        }
    }

    @Override
    public void onError(RequestError error) {
        task.activity.uiHandler.post(new UpdateBindingExceptionRunnable(this, error));
    }

    @Override
    public void onFailure(String message) {
        // Failure text is passed on as it is, not wrapped in PacketJson as the reply is.
        task.activity.uiHandler.post(new UpdateBindingErrorTextRunnable(this, message));
    }
}
