package com.belvalin.ismileStudent.activity.bind;

import com.belvalin.foundation_util.model.result.BindingNoticeItemResult;

/**
 * Carries the parsed notices through uiHandler, so showNotices runs from that handler instead of
 * inside the network callback.
 */
class NoticeBindRunnable implements Runnable {
    private final NoticeBindCallback callback;

    private final BindingNoticeItemResult result;

    NoticeBindRunnable(NoticeBindCallback callback, BindingNoticeItemResult result) {
        this.callback = callback;
        this.result = result;
    }

    @Override
    public void run() {
        callback.loader.activity.showNotices(result);
    }
}
