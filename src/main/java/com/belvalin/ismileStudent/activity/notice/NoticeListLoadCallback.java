package com.belvalin.ismileStudent.activity.notice;

import com.belvalin.foundation_util.callback.RequestCallback;
import com.belvalin.foundation_util.net.error.RequestError;
import com.belvalin.foundation_util.model.PacketJson;
import com.belvalin.foundation_util.model.result.AnnounceItemResult;
import com.belvalin.foundation_util.utils.StringUtils;

/**
 * Handles the response of a notice list load. Each outcome is posted to the activity's uiHandler,
 * and no views are touched here.
 */
class NoticeListLoadCallback implements RequestCallback {

    final NoticeListActivity.NoticeListLoadTask task;

    NoticeListLoadCallback(NoticeListActivity.NoticeListLoadTask task) {
        this.task = task;
    }

    @Override
    public void onSuccess(String data) {
        PacketJson json = new PacketJson(data);
        // Only code "200" counts as success. Any other code shows the packet's own message
        // instead.
        if (StringUtils.isEqual(json.getCode(), "200")) {
            // Parsing happens before the post, so the uiHandler only receives the finished result.
            // That result can be null.
            AnnounceItemResult itemResult =
                    task.activity.gson.fromJson(json.getResult(), AnnounceItemResult.class);
            task.activity.uiHandler.post(new NoticeListSuccessRunnable(this, itemResult));
        } else {
            task.activity.uiHandler.post(new NoticeListErrorToastRunnable(this, json));
        }
    }

    @Override
    public void onError(RequestError error) {
        task.activity.uiHandler.post(new NoticeListFailureToastRunnable(this, error));
    }

    @Override
    public void onFailure(String message) {
        task.activity.uiHandler.post(new NoticeListTextToastRunnable(this, message));
    }
    
}
