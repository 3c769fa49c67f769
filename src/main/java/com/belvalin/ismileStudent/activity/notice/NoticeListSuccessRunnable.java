/*
 * Hands the item array of a parsed notice result to NoticeListActivity.updateNoticeList on the
 * activity's uiHandler.
 */
package com.belvalin.ismileStudent.activity.notice;

import com.belvalin.foundation_util.model.result.AnnounceItemResult;

class NoticeListSuccessRunnable implements Runnable {

    final NoticeListLoadCallback callback;
    final AnnounceItemResult result;

    NoticeListSuccessRunnable(NoticeListLoadCallback callback, AnnounceItemResult result) {
        this.callback = callback;
        this.result = result;
    }

    @Override
    public void run() {
        // A null result, which Gson can return for empty content, is skipped, and the list stays
        // unchanged.
        if (result != null) {
            NoticeListActivity.updateNoticeList(callback.task.activity,
                    result.getResult_item_array());
        }
    }

}
