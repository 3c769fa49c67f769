package com.belvalin.ismileStudent.activity.question;

import com.belvalin.foundation_util.utils.StringUtils;
import com.belvalin.foundation_util.model.PacketJson;

/**
 * Every outcome is posted through the activity's handler22, so the toasts and finish run there
 * rather than inside the callback.
 */
class DeleteCallback implements com.belvalin.foundation_util.callback.RequestCallback {
    final DeleteTask task;

    DeleteCallback(DeleteTask dt) {
        task = dt;
    }

    @Override
    public void onSuccess(String json) {
        PacketJson pj = new PacketJson(json);
        // Only code "200" counts as success. Any other code shows the server's message.
        if (StringUtils.isEqual(pj.getCode(), "200")) {
            task.activity.handler22.post(new DeleteSuccessRunnable(this));
        } else {
            task.activity.handler22.post(new DeleteFailureRunnable(this, pj));
        }
    }

    @Override
    public void onError(com.belvalin.foundation_util.net.error.RequestError error) {
        task.activity.handler22.post(new ResultToastRunnable(this, error));
    }

    @Override
    public void onFailure(String result) {
        task.activity.handler22.post(new MessageToastRunnable(this, result));
    }
}
