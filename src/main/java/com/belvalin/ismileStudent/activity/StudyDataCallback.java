/*
 * Handles the reply to a keyword study search the same way LoadStudyCallback does: a "200" code
 * has its result parsed by Gson into StudyShowMainResult and passed to openLastStudyNode through a
 * posted Runnable, while other codes, failure text and transport errors each post a toast
 * Runnable.
 */
package com.belvalin.ismileStudent.activity;

import com.belvalin.foundation_util.model.PacketJson;
import com.belvalin.foundation_util.model.result.StudyShowMainResult;

import com.belvalin.foundation_util.net.error.RequestError;
import com.belvalin.foundation_util.callback.RequestCallback;
import com.belvalin.foundation_util.utils.StringUtils;

class StudyDataCallback implements RequestCallback {
    final LoadStudyDataTask task;

    StudyDataCallback(LoadStudyDataTask task) {
        this.task = task;
    }

    /**
     * Every outcome is posted to fragment.uiHandler so UI work runs on the handler's thread.
     */
    @Override public void onError(RequestError error) {
        task.fragment.uiHandler.post(new ShowStudyDataFailureRunnable(this, error));
    }
    @Override public void onFailure(String message) {
        task.fragment.uiHandler.post(new ShowStudyDataMessageRunnable(this, message));
    }
    @Override public void onSuccess(String response) {
        PacketJson json = new PacketJson(response);
        if (StringUtils.isEqual(json.getCode(), "200")) {
            // Parsing runs before posting, so a malformed result fails here rather than on the UI
            // handler.
            StudyShowMainResult result  = task.fragment.gson.fromJson(json.getResult(), StudyShowMainResult.class);
            task.fragment.uiHandler.post(new ShowStudyDataRunnable(this, result));
        } else {
            task.fragment.uiHandler.post(new ShowStudyDataErrorRunnable(this, json));
        }
    }
}
