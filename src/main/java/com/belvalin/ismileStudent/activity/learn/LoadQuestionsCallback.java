package com.belvalin.ismileStudent.activity.learn;

import com.belvalin.foundation_util.net.error.RequestError;
import com.belvalin.foundation_util.callback.RequestCallback;
import com.belvalin.foundation_util.utils.StringUtils;
import com.belvalin.foundation_util.model.PacketJson;

/**
 * Parses the question list on success and hands its display to the activity's handler.
 */
class LoadQuestionsCallback implements RequestCallback {

    final LearnLinkExercisesActivity.LoadExercisesTask parent;

    LoadQuestionsCallback(LearnLinkExercisesActivity.LoadExercisesTask parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(String bodyString) {
        PacketJson packet = new PacketJson(bodyString);
        // A code other than "200", an error or a failure leaves the questions unset and shows
        // nothing to the user.
        if (StringUtils.isEqual(packet.getCode(), "200")) {
            // questions is assigned before the post, so LoadQuestionsRunnable always reads the
            // parsed list.
            parent.activity.questions = parent.activity.gson.fromJson(packet.getResult(), new LearnQuestionListType(this).getType());
            parent.activity.handler.post(new LoadQuestionsRunnable(this));
        }
    }

    @Override
    public void onError(RequestError error) {
        // do nothing
    }

    @Override
    public void onFailure(String s) {
        // do nothing
    }
}
