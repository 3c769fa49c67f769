package com.belvalin.ismileStudent.activity.notice;

import com.belvalin.foundation_util.model.result.AnnounceItemResult;

class NoticeListSuccessRunnable implements Runnable {

    final NoticeListLoadCallback listener;
    final AnnounceItemResult result;

    NoticeListSuccessRunnable(NoticeListLoadCallback listener, AnnounceItemResult result) {
        this.listener = listener;
        this.result = result;
    }

    @Override
    public void run() {
        // Gson returns null for a null or empty result body. In that case the current list is left
        // unchanged.
        if (result != null) {
            NoticeListActivity.updateNoticeList(listener.task.activity,
                    result.getResult_item_array());
        }
    }

}
