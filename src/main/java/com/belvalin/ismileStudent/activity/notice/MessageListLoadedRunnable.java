/*
 * Passes a freshly parsed message list to MessageListActivity.updateMessageList, run on the
 * activity's uiHandler after a "200" response. The list is passed as is, with no null check here.
 */
package com.belvalin.ismileStudent.activity.notice;

import com.belvalin.foundation_util.model.result.MessageResult;

import java.util.List;

class MessageListLoadedRunnable implements Runnable {

    final MessageListLoadCallback callback;
    final List<MessageResult> messages;

    MessageListLoadedRunnable(MessageListLoadCallback callback,
                              List<MessageResult> messages) {
        this.callback = callback;
        this.messages = messages;
    }

    @Override
    public void run() {
        MessageListActivity.updateMessageList(callback.task.activity, messages);
    }
}
