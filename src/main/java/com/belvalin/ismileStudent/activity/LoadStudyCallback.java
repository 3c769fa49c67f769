/*
 * Handles the reply to loading the user's main study view: on code "200" the result is parsed by
 * Gson into StudyShowMainResult and handed to the fragment's openLastStudyNode through a posted
 * Runnable; other codes, failure messages and transport errors each post a toast Runnable.
 */
package com.belvalin.ismileStudent.activity;

import com.belvalin.foundation_util.model.PacketJson;
import com.belvalin.foundation_util.model.result.StudyShowMainResult;

import com.belvalin.foundation_util.net.error.RequestError;
import com.belvalin.foundation_util.callback.RequestCallback;
import com.belvalin.foundation_util.utils.StringUtils;

class LoadStudyCallback implements RequestCallback {
    final LoadStudyTask task;

    LoadStudyCallback(LoadStudyTask task) {
        this.task = task;
    }

    /**
     * Every outcome is posted to fragment.uiHandler, so toasts and navigation run on the handler's
     * thread.
     */
    @Override public void onError(RequestError error) {
        task.fragment.uiHandler.post(new ShowFailureRunnable(this, error));
    }
    @Override public void onFailure(String message) {
        task.fragment.uiHandler.post(new ShowMessageRunnable(this, message));
    }
    @Override public void onSuccess(String response) {
        PacketJson json = new PacketJson(response);
        if (StringUtils.isEqual(json.getCode(), "200")) {
            // Parsing runs on the callback's thread before posting, so only the finished object
            // reaches the UI handler.
            StudyShowMainResult result  = task.fragment.gson.fromJson(json.getResult(), StudyShowMainResult.class);
            task.fragment.uiHandler.post(new ShowStudyResultRunnable(this, result));
        } else {
            task.fragment.uiHandler.post(new ShowPacketErrorRunnable(this, json));
        }
    }
}
