package com.belvalin.ismileStudent.activity.question;

import com.belvalin.foundation_util.callback.RequestCallback;
import com.belvalin.foundation_util.net.error.RequestError;
import com.belvalin.foundation_util.model.PacketJson;
import com.belvalin.foundation_util.model.result.QuestionWrongResult;
import com.belvalin.foundation_util.utils.StringUtils;

import java.util.List;

/**
 * Parses the wrong-question list and hands it to the activity on its handler.
 */
class ErrorListResponseCallback implements RequestCallback {

    final QuestionErrorListActivity.WrongListLoadTask loadTask;

    ErrorListResponseCallback(QuestionErrorListActivity.WrongListLoadTask task2) {
        this.loadTask = task2;
    }

    @Override
    public void onFailure(RequestError result) {

    }

    @Override
    public void onError(String error) {

    }

    @Override
    public void onSuccess(String response) {

        PacketJson packetJson = new PacketJson(response);
        // Only code "200" is parsed; any other code leaves the list as it was.
        if (StringUtils.isEquals(packetJson.getCode(), "200")) {
            List<QuestionWrongResult> lists = loadTask. activity.gson.fromJson(packetJson.getResult(), new ErrorListTypeToken(this).getType());
            // applyResults runs through the activity's handler, not inside this callback.
            loadTask. activity.handler23.post(new ErrorListUpdateRunnable(this, lists));
        }

    }
}
