/*
 * Turns each successful upload reply into a ResourceRequest appended to
 * ActionService.resourceRequests, which submitAction later sends as JSON; entries keep the order
 * in which the images were uploaded.
 */
package com.belvalin.ismileStudent.service;

import com.belvalin.foundation_util.callback.RequestCallback;
import com.belvalin.foundation_util.net.error.RequestError;
import com.belvalin.foundation_util.model.ResourceRequest;
import com.belvalin.foundation_util.model.result.UploadFileResult;
import com.belvalin.foundation_util.utils.StringUtils;

import java.io.File;

/**
 * Records each uploaded image for the action; errors and failures skip that image.
 */
class UploadResultCallback implements RequestCallback {

    final ActionService service;

    UploadResultCallback(ActionService service) {
        this.service = service;
    }

    @Override
    public void onSuccess(String response) {// response 为上传结果 JSON
        // An empty reply records no resource.
        if (StringUtils.isNotEmpty(response)) {
            // The reply is parsed with the service's shared Gson, and only its key is used.
            UploadFileResult result = service.gson.fromJson(response, UploadFileResult.class);
            ResourceRequest resource = new ResourceRequest();
            // The stored path is a fixed host, then File.separator ("/" on Android), then the
            // returned key, so key k becomes host/k.
            resource.setImagePath("http://images.example" + File.separator + result.getKey());
            service.resourceRequests.add(resource);
        }
    }

    @Override
    public void onError(RequestError error) {
    }

    @Override
    public void onFailure(String message) {
    }
}
