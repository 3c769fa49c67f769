/*
 * Handles the reply to the verification-code request sent by GetBackCodeTask. Each outcome is
 * posted to the activity's uiHandler as a Runnable that shows a toast, so the toast is not shown
 * on the thread that delivers the callback. A code-200 reply is first stored, with the time it
 * arrived, in the user manager's code store, and only then is the success toast posted.
 */
package com.belvalin.ismileStudent.activity;

import com.belvalin.foundation_util.net.error.RequestError;
import com.belvalin.foundation_util.callback.RequestCallback;
import com.belvalin.foundation_util.net.VerifyCodeRecord;
import com.belvalin.foundation_util.utils.StringUtils;
import com.belvalin.foundation_util.model.PacketJson;

class GetBackCodeResponseHandler implements RequestCallback {
    final GetBackCodeTask task;

    GetBackCodeResponseHandler(GetBackCodeTask task) {
        this.task = task;
    }

    @Override
    public void onFailure(String message) {
        // Errors and HTTP failures are both posted to uiHandler and shown as toasts.
        task.activity.uiHandler.post(new GetBackCodeMessageRunnable(
                this, message));
    }

    @Override
    public void onError(RequestError error) {
        task.activity.uiHandler.post(new GetBackCodeFailureRunnable(
                this, error));
    }

    @Override
    public void onSuccess(String result) {
        // An empty result ends here: nothing is saved and no toast is shown.
        if (StringUtils.isNotEmpty(result)) {
            PacketJson respJson = new PacketJson(result);
            if (StringUtils.isEqual(respJson.getCode(), "200")) {
                // 保存返回结果及获取时间
                VerifyCodeRecord record = new VerifyCodeRecord();
                record.result = respJson.getResult();
                // The time is stored as the current epoch-millisecond count, turned into a string.
                record.time = String.valueOf(System
                        .currentTimeMillis());
                task.activity.userManager.getCodeStore()
                        .save(record);
                task.activity.uiHandler
                        .post(new GetBackCodeSuccessRunnable(this));
            } else {
                task.activity.uiHandler
                        .post(new GetBackCodeErrorRunnable(this, respJson));
            }
        }
    }
}
