/*
 * Decodes the unread message count reply into a MessageCountResult and posts
 * MessageCountUpdateTask on the fragment's UI handler to show it. Only code "200" is handled.
 * Errors and failures are ignored.
 */
package com.belvalin.ismileStudent.activity;

import com.belvalin.foundation_util.callback.RequestCallback;
import com.belvalin.foundation_util.model.PacketJson;
import com.belvalin.foundation_util.model.result.MessageCountResult;
import com.belvalin.foundation_util.net.error.RequestError;
import com.belvalin.foundation_util.utils.StringUtils;

/**
 * 消息中心未读消息数量数据请求结果回调
 */
class MessageCountResponseCallback implements RequestCallback {

    final HomeCourseFragment.MessageCountRequest request;

    MessageCountResponseCallback(HomeCourseFragment.MessageCountRequest request) {
        this.request = request;
    }

    @Override
    public void onSuccess(String response) {

        PacketJson result = new PacketJson(response);
        if (StringUtils.isEqual(result.getCode(), "200")) {
            // The result string is not checked for emptiness here. Gson returns null for a null or
            // empty string, and that null would be passed on to showMessageCount.
            MessageCountResult messages = request.fragment.gson.fromJson(result.getResult(), MessageCountResult.class);
            request.fragment.uiHandler.post(new MessageCountUpdateTask(this, messages));
        }
    }

    @Override
    public void onError(RequestError error) {

    }

    @Override
    public void onFailure(String message) {

    }
}
