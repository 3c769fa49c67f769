/*
 * Receives the reply to the exercises request. On code "200", Gson turns the result into the
 * question list and stores it in activity.questions. A runnable is then posted to the UI handler
 * to use that list. Errors, failures and other codes only show a toast.
 */
package com.belvalin.ismileStudent.activity.learn;

import android.widget.Toast;

import com.belvalin.foundation_util.net.error.RequestError;
import com.belvalin.foundation_util.callback.RequestCallback;
import com.belvalin.foundation_util.utils.StringUtils;
import com.belvalin.foundation_util.model.PacketJson;

class LoadQuestionsCallback implements RequestCallback {

    final LearnLinkExercisesActivity.LoadExercisesTask parent;

    LoadQuestionsCallback(LearnLinkExercisesActivity.LoadExercisesTask parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(String response) {
        PacketJson packet = new PacketJson(response);
        // A code other than "200", an error or a failure leaves the questions unset and shows its
        // message to the user.
        if (StringUtils.isEqual(packet.getCode(), "200")) {
            // The TypeToken subclass supplies List<LearnQuestion> to Gson, which erasure would
            // otherwise lose.
            parent.activity.questions = parent.activity.gson.fromJson(packet.getResult(), new LearnQuestionListType(this).getType());
            // Posted after the assignment above, so the runnable reads the list that was just
            // stored.
            parent.activity.uiHandler.post(new LoadQuestionsRunnable(this));
        } else {
            showMessage(packet.getMessage());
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

    /** Toasts on the activity's handler, since the request runs in doInBackground. */
    private void showMessage(final String message) {
        parent.activity.uiHandler.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(parent.activity.context, message, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
