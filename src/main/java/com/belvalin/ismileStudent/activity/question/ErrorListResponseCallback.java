package com.belvalin.ismileStudent.activity.question;

import android.widget.Toast;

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

    ErrorListResponseCallback(QuestionErrorListActivity.WrongListLoadTask task) {
        this.loadTask = task;
    }

    @Override
    public void onError(RequestError error) {
        showMessage(error.getErrorMessage());
    }

    @Override
    public void onFailure(String message) {
        showMessage(message);
    }

    @Override
    public void onSuccess(String response) {

        PacketJson packetJson = new PacketJson(response);
        // Only code "200" is parsed; any other code leaves the list as it was and shows its
        // message.
        if (StringUtils.isEqual(packetJson.getCode(), "200")) {
            List<QuestionWrongResult> lists = loadTask.activity.gson.fromJson(packetJson.getResult(), new ErrorListTypeToken(this).getType());
            // applyResults runs through the activity's handler, not inside this callback.
            loadTask.activity.uiHandler.post(new ErrorListUpdateRunnable(this, lists));
        } else {
            showMessage(packetJson.getMessage());
        }

    }

    /** Toasts through the activity's handler, as applyResults runs. */
    private void showMessage(final String message) {
        loadTask.activity.uiHandler.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(loadTask.activity.context, message, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
