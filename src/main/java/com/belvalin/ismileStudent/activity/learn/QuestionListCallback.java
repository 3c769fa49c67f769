package com.belvalin.ismileStudent.activity.learn;

import android.widget.Toast;

import com.belvalin.foundation_util.net.error.RequestError;
import com.belvalin.foundation_util.model.PacketJson;
import com.belvalin.foundation_util.callback.RequestCallback;
import com.belvalin.foundation_util.utils.StringUtils;

/**
 * Receives the question list requested by LoadQuestionsTask.
 */
class QuestionListCallback implements RequestCallback {
    final LearnLinkQuestionActivity.LoadQuestionsTask task;

    QuestionListCallback(LearnLinkQuestionActivity.LoadQuestionsTask task) {
        this.task = task;
    }

    @Override
    public void onSuccess(String response) {
        PacketJson json = new PacketJson(response);
        // Parses the list on the callback thread and posts only the display step. Other codes,
        // errors and failures leave the screen unchanged and show their message.
        if (StringUtils.isEqual(json.getCode(), "200")) {
            task.activity.questions = task.activity.gson.fromJson(json.getResult(), new QuestionListTypeToken(this).getType());
            task.activity.uiHandler.post(new QuestionListLoadedRunnable(this));
        } else {
            showMessage(json.getMessage());
        }
    }

    @Override
    public void onError(RequestError error) {
        showMessage(error.getErrorMessage());
    }

    @Override
    public void onFailure(String message) {
        showMessage(message);
    }

    /** Toasts on uiHandler, since the request runs in doInBackground. */
    private void showMessage(final String message) {
        task.activity.uiHandler.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(task.activity.context, message, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
