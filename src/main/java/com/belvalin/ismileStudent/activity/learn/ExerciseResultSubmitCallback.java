/*
 * Receives the outcome of the exercise submit started in ExerciseResultSubmitTask.doInBackground
 * and picks one of four runnables for it. onSuccess parses the reply and chooses the success or
 * error runnable by its code. onError and onFailure pass their argument on unchanged. Each
 * runnable reads the activity and the score through the parent task field.
 */
package com.belvalin.ismileStudent.activity.learn;

import com.belvalin.foundation_util.net.error.RequestError;
import com.belvalin.foundation_util.callback.RequestCallback;
import com.belvalin.foundation_util.utils.StringUtils;
import com.belvalin.foundation_util.model.PacketJson;

/**
 * Posts each submit outcome to the activity's handler, so the follow-up UI work runs on that
 * handler's thread.
 */
class ExerciseResultSubmitCallback implements RequestCallback {

    final ExerciseResultSubmitTask parent;

    ExerciseResultSubmitCallback(ExerciseResultSubmitTask parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(String response) {
        PacketJson packetJson = new PacketJson(response);
        // Only a packet code of "200" counts as success. Any other code shows the packet's message
        // instead.
        if (StringUtils.isEqual(packetJson.getCode(), "200")) {
            parent.activity.uiHandler.post(new ExerciseResultSuccessRunnable(this));
        } else {
            parent.activity.uiHandler.post(new ExerciseResultErrorRunnable(this, packetJson));
        }
    }

    @Override
    public void onError(RequestError error) {
        parent.activity.uiHandler.post(new ExerciseResultFailureRunnable(this, error));
    }

    @Override
    public void onFailure(String message) {
        // onError carries a RequestError object, while onFailure carries only text, so each has
        // its own runnable to read the message from.
        parent.activity.uiHandler.post(new ExerciseResultMessageRunnable(this, message));
    }
}
