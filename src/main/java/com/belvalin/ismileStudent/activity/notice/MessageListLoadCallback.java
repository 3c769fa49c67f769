package com.belvalin.ismileStudent.activity.notice;

import android.widget.Toast;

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
        // Only code "200" shows messages. Other codes, errors and onFailure calls toast their
        // message through onFailure.
        if (StringUtils.isEqual(json.getCode(), "200")) {
            // The TypeToken subclass keeps the List<MessageResult> element type that erasure would
            // lose. Gson then builds MessageResult objects instead of maps.
            List<MessageResult> messages = task.activity.gson.fromJson(json.getResult(),
                    new MessageListTypeToken(this).getType());
            task.activity.uiHandler.post(new MessageListLoadedRunnable(this, messages));
        } else {
            onFailure(json.getMessage());
        }
    }

    @Override
    public void onError(RequestError error) {
        onFailure(error.getMessage());
    }

    /**
     * A failed load-more takes back the offset that it moved on, so the next one asks for the same
     * messages again.
     */
    @Override
    public void onFailure(final String message) {
        task.activity.uiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (task.activity.page > 0) {
                    task.activity.page -= 10;
                }
                Toast.makeText(task.activity.context, message, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
