/*
 * Gives Gson the generic type List<MessageResult>, so the message list JSON parses into
 * MessageResult elements rather than plain maps.
 */
package com.belvalin.ismileStudent.activity.notice;

import com.google.gson.reflect.TypeToken;
import com.belvalin.foundation_util.model.result.MessageResult;

import java.util.List;

class MessageListTypeToken extends TypeToken<List<MessageResult>> {

    final MessageListLoadCallback callback;

    MessageListTypeToken(MessageListLoadCallback callback) {
        this.callback = callback;
    }
}
