/*
 * Runnable run on the UI handler's thread. It passes the decoded unread-count result from
 * MessageCountResponseCallback to the fragment's showMessageCount.
 */
package com.belvalin.ismileStudent.activity;

import com.belvalin.foundation_util.model.result.MessageCountResult;

/**
 * 消息中心未读消息数量数据更新界面
 */
class MessageCountUpdateTask implements Runnable {

    final MessageCountResponseCallback parent;
    final MessageCountResult result;

    MessageCountUpdateTask(MessageCountResponseCallback parent, MessageCountResult result) {

        this.parent = parent;
        this.result = result;
    }

    @Override
    public void run() {

        parent.request.fragment.showMessageCount(result);
    }
}
