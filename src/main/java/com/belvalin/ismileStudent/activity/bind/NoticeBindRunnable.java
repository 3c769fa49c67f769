package com.belvalin.ismileStudent.activity.bind;

import com.belvalin.foundation_util.model.result.BindingNoticeItemResult;

/**
 * Carries the parsed notices through uiHandler, so showNotices runs from that handler instead of
 * inside the network callback.
 */
class NoticeBindRunnable implements Runnable {
    private final NoticeBindCallback parent;

    private final BindingNoticeItemResult result;

    NoticeBindRunnable(NoticeBindCallback parent, BindingNoticeItemResult result) {
        this.parent = parent;
        this.result = result;
    }

    @Override
    public void run() {
        parent.loader.activity.showNotices(result);
    }
}
