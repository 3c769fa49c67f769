package com.belvalin.ismileStudent.service;

import com.belvalin.foundation_util.callback.RequestCallback;
import com.belvalin.foundation_util.net.error.RequestError;
import com.belvalin.foundation_util.model.ResourceRequest;
import com.belvalin.foundation_util.model.result.UploadFileResult;
import com.belvalin.foundation_util.utils.StringUtils;

import java.io.File;

/**
 * Every outcome clears service.uploading, which lets uploadImages take the next image and finally
 * submit.
 */
class UploadResultCallback implements RequestCallback {

    final ActionService service;

    UploadResultCallback(ActionService service) {
        this.service = service;
    }

    @Override
    public void onSuccess(String s) {// s 为上传结果 JSON
        // An empty reply records no resource but still counts as finished.
        if (StringUtils.isNotEmpty(s)) {
            UploadFileResult result = service.gson.fromJson(s, UploadFileResult.class);
            ResourceRequest resource = new ResourceRequest();
            // The stored path is the fixed image host, File.separator, then the key returned by
            // the upload.
            resource.setImagePath("http://images.example" + File.separator + result.getKey());
            service.resourceRequests.add(resource);
        }
        service.uploading = false;
    }

    @Override
    public void onError(RequestError trace) {
        service.uploading = false;
    }

    @Override
    public void onFailure(String rawResult) {
        service.uploading = false;
    }
}
