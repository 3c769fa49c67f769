package com.belvalin.ismileStudent.activity.notice;

import com.belvalin.foundation_util.model.result.MessageResult;

import java.util.List;

class MessageListLoadedRunnable implements Runnable {

    final MessageListLoadCallback listener;
    final List<MessageResult> messages;

    MessageListLoadedRunnable(MessageListLoadCallback listener,
                              List<MessageResult> messages) {
        this.listener = listener;
        this.messages = messages;
    }

    @Override
    public void run() {
        // messages can be null if the result body was null or empty. updateMessageList receives it
        // exactly as it came.
        MessageListActivity.updateMessageList(listener.task.activity, messages);
    }
}
