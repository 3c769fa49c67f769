/*
 * Hands a parsed announcement result to AnnounceListActivity.updateAnnounceList, run on the
 * activity's uiHandler after a "200" response.
 */
package com.belvalin.ismileStudent.activity.notice;

import com.belvalin.foundation_util.model.result.AnnounceItemResult;

class AnnounceListSuccessRunnable implements Runnable {

    final AnnounceLoadCallback callback;
    final AnnounceItemResult result;

    AnnounceListSuccessRunnable(AnnounceLoadCallback callback, AnnounceItemResult result) {
        this.callback = callback;
        this.result = result;
    }

    @Override
    public void run() {
        // A null result, which Gson can return for empty content, is skipped, so the list stays as
        // it was.
        if (result != null) {
            AnnounceListActivity.updateAnnounceList(callback.task.activity, result);
        }
    }
}
