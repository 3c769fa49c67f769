/*
 * Receives the upload-token reply for ActionService.UploadTask: a non-empty reply with code "200"
 * has its result stored in the service's uploadToken, which UploadTask checks before uploading
 * images. Empty replies, other codes, errors and failures leave uploadToken as it was.
 */
package com.belvalin.ismileStudent.service;

import com.belvalin.foundation_util.callback.RequestCallback;
import com.belvalin.foundation_util.net.error.RequestError;
import com.belvalin.foundation_util.model.PacketJson;
import com.belvalin.foundation_util.utils.StringUtils;

class ActionResultCallback implements RequestCallback {

    final ActionService.UploadTask task;

    ActionResultCallback(ActionService.UploadTask task) {
        this.task = task;
    }

    @Override
    public void onSuccess(String response) {
        if (StringUtils.isNotEmpty(response)) {
            PacketJson result = new PacketJson(response);
            if (StringUtils.isEqual(result.getCode(), "200")) {// 获取上传图片token
                task.service.uploadToken = result.getResult();
            }
        }
    }

    @Override
    public void onError(RequestError error) {
    }

    @Override
    public void onFailure(String message) {
    }
}
