package com.belvalin.ismileStudent.activity.notice;

import com.belvalin.foundation_util.callback.RequestCallback;
import com.belvalin.foundation_util.net.error.RequestError;
import com.belvalin.foundation_util.model.PacketJson;
import com.belvalin.foundation_util.model.result.MessageResult;
import com.belvalin.foundation_util.utils.StringUtils;

import java.util.List;

class MessageListLoadCallback implements RequestCallback {

    final MessageListActivity.MessageListLoadTask task;

    MessageListLoadCallback(MessageListActivity.MessageListLoadTask task) {
        this.task = task;
    }

    @Override
    public void onSuccess(String data) {
        PacketJson json = new PacketJson(data);
        // Only code "200" is handled. Other codes, failures and onMessage calls are dropped, so a
        // failed load shows no toast.
        if (StringUtils.isEqual(json.getCode(), "200")) {
            // The TypeToken subclass keeps the List<MessageResult> element type that erasure would
            // lose. Gson then builds MessageResult objects instead of maps.
            List<MessageResult> messages = task.activity.gson.fromJson(json.getResult(),
                    new MessageListTypeToken(this).getType());
            task.activity.handler.post(new MessageListLoadedRunnable(this, messages));
        }
    }

    @Override
    public void onFailure(RequestError failure) {
        //  Do nothing
    }

    @Override
    public void onMessage(String message) {
        //  Do nothing
    }
}
