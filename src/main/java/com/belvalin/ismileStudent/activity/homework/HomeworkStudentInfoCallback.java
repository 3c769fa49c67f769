/*
 * Receives the homework-info response for HomeworkStudentDetailActivity's LoadHomeworkTask. On
 * success it wraps the text in PacketJson. Only when the code equals "200" does it parse the
 * result into GetHomeworkInfoResult with the activity's Gson and hand it to ShowResultRunnable.
 * Other codes, errors and failures are dropped, and the screen does not change.
 */
package com.belvalin.ismileStudent.activity.homework;

import com.belvalin.foundation_util.callback.RequestCallback;
import com.belvalin.foundation_util.net.error.RequestError;
import com.belvalin.foundation_util.utils.StringUtils;
import com.belvalin.foundation_util.model.PacketJson;
import com.belvalin.foundation_util.model.result.GetHomeworkInfoResult;

class HomeworkStudentInfoCallback implements RequestCallback {

    final HomeworkStudentDetailActivity.LoadHomeworkTask task;

    HomeworkStudentInfoCallback(HomeworkStudentDetailActivity.LoadHomeworkTask loadHomeworkTask) {
        task = loadHomeworkTask;
    }

    @Override
    public void onSuccess(String result) {
        // The raw response text goes straight into PacketJson; code and result are read from that
        // wrapper, not from the string itself.
        PacketJson json = new PacketJson(result);
        if (StringUtils.isEqual(json.getCode(), "200")) {
            GetHomeworkInfoResult infoResult = task.activity.gson.fromJson(json.getResult(), GetHomeworkInfoResult.class);

            // Parsing happens here, but the screen update is posted through the activity's uiHandler
            // to run on the main thread.
            task.activity.uiHandler.post(new ShowResultRunnable(this, infoResult));
        }
    }

    @Override
    public void onError(RequestError error) {

    }

    @Override
    public void onFailure(String message) {

    }
}
