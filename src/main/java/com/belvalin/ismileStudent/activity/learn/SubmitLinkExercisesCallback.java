/*
 * Routes the outcome of the exercise answer submit to one of four runnables on the exercises
 * screen's UI handler. Only a parsed reply whose code equals "200" takes the success path, which
 * marks the exercise submitted. Any other code toasts the server's message, and onError and
 * onFailure toast their own messages.
 */
package com.belvalin.ismileStudent.activity.learn;

import com.belvalin.foundation_util.net.error.RequestError;
import com.belvalin.foundation_util.model.PacketJson;
import com.belvalin.foundation_util.callback.RequestCallback;
import com.belvalin.foundation_util.utils.StringUtils;

class SubmitLinkExercisesCallback implements RequestCallback {

    final SubmitLinkExercisesTask task;

    SubmitLinkExercisesCallback(SubmitLinkExercisesTask submitAnswerTask) {
        this.task = submitAnswerTask;
    }

    @Override
    public void onSuccess(String content) {
        PacketJson packet = new PacketJson(content);
        // The comparison is on strings, so a reply with any other code, such as "401", gets the
        // error toast and the activity's submitted flag is left unchanged.
        if (StringUtils.isEqual(packet.getCode(), "200")) {
            task.activity.uiHandler.post(new ShowLinkExercisesSuccess(this));
        } else {
            task.activity.uiHandler.post(new ShowLinkExercisesError(this, packet));
        }
    }

    @Override
    public void onError(RequestError error) {
        task.activity.uiHandler.post(new ShowLinkExercisesFailure(this, error));
    }

    @Override
    public void onFailure(String message) {
        task.activity.uiHandler.post(new ShowLinkExercisesText(this, message));
    }
}
