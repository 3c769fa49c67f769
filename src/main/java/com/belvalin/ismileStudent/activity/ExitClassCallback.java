/*
 * Receives the reply to an exit-class request and turns each outcome into a Runnable posted to the
 * fragment's uiHandler: a transport error, a failure message, a 200 success, or a non-200 packet
 * whose message is shown.
 */
package com.belvalin.ismileStudent.activity;

import com.belvalin.foundation_util.model.PacketJson;

import com.belvalin.foundation_util.net.error.RequestError;
import com.belvalin.foundation_util.callback.RequestCallback;
import com.belvalin.foundation_util.utils.StringUtils;

class ExitClassCallback implements RequestCallback {
    final ExitClassTask task;

    ExitClassCallback(ExitClassTask task) {
        this.task = task;
    }

    /**
     * Every outcome is posted to fragment.uiHandler so toasts and the reload run on the handler's
     * thread.
     */
    @Override public void onError(RequestError error) {
        task.adapter.fragment.uiHandler.post(new ExitClassFailureRunnable(this, error));
    }
    @Override public void onFailure(String message) {
        task.adapter.fragment.uiHandler.post(new ExitClassMessageRunnable(this, message));
    }
    @Override public void onSuccess(String response) {
        // The reply is wrapped in PacketJson and judged only by its code string; any value other
        // than "200" is handled as an error.
        PacketJson json = new PacketJson(response);
        if (StringUtils.isEqual(json.getCode(), "200")) {
            task.adapter.fragment.uiHandler.post(new ExitClassSuccessRunnable(this));
        } else {
            //处理错误返回
            task.adapter.fragment.uiHandler.post(new ExitClassErrorRunnable(this, json));
        }
    }

}
