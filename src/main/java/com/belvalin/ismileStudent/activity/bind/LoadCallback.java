package com.belvalin.ismileStudent.activity.bind;

import com.belvalin.foundation_util.callback.RequestCallback;
import com.belvalin.foundation_util.net.error.RequestError;
import com.belvalin.foundation_util.utils.StringUtils;
import com.belvalin.foundation_util.model.PacketJson;

/**
 * Every outcome posts to handler10 and ends in a runnable that dismisses the progress dialog.
 */
class LoadCallback implements RequestCallback {
    final LoadTask task;

    LoadCallback(LoadTask task) {
        this.task = task;
    }

    @Override
    public void onSuccess(String result) {
        PacketJson packetJson = new PacketJson(result);
        // Only "200" counts as success. Any other code shows the packet's message instead.
        if (StringUtils.isEqual(packetJson.getCode(), "200")) {
            task.activity.handler10.post(new LoadSuccessRunnable(this));
        } else {
            task.activity.handler10.post(new LoadErrorMessageRunnable(this, packetJson));
        }
    }

    @Override
    public void onError(RequestError exception) {
        task.activity.handler10.post(new LoadExceptionRunnable(this, exception));
    }

    @Override
    public void onFailure(String errorContent) {
        task.activity.handler10.post(new LoadErrorTextRunnable(this, errorContent));
    }
}
