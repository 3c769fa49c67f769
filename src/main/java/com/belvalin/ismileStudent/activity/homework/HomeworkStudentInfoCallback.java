package com.belvalin.ismileStudent.activity.homework;

import com.belvalin.foundation_util.callback.RequestCallback;
import com.belvalin.foundation_util.net.error.RequestError;
import com.belvalin.foundation_util.utils.StringUtils;
import com.belvalin.foundation_util.model.PacketJson;
import com.belvalin.foundation_util.model.result.GetHomeworkInfoResult;

class HomeworkStudentInfoCallback implements RequestCallback {

    final HomeworkStudentDetailActivity.LoadHomeworkTask adapter;

    HomeworkStudentInfoCallback(HomeworkStudentDetailActivity.LoadHomeworkTask loadHomeworkTask) {
        adapter = loadHomeworkTask;
    }

    @Override
    public void onSuccess(String result) {
        PacketJson json = new PacketJson(result);
        // Only a "200" code is handled. Any other code, a failure or an error leaves the screen
        // unchanged.
        if (StringUtils.isEqual(json.getCode(), "200")) {
            GetHomeworkInfoResult infoResult = adapter.activity.gson.fromJson(json.getResult(), GetHomeworkInfoResult.class);

            // Parsing happens here, but the screen update is posted through the activity's handler
            // to run on that handler's thread.
            adapter.activity.handler.post(new ShowResultRunnable(this, infoResult));
        }
    }

    @Override
    public void onError(RequestError e) {

    }

    @Override
    public void onFailure(String error) {

    }
}
