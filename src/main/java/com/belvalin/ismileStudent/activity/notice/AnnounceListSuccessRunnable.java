package com.belvalin.ismileStudent.activity.notice;

import com.belvalin.foundation_util.model.result.AnnounceItemResult;

class AnnounceListSuccessRunnable implements Runnable {

    final AnnounceLoadCallback listener;
    final AnnounceItemResult result;

    AnnounceListSuccessRunnable(AnnounceLoadCallback listener, AnnounceItemResult result) {
        this.listener = listener;
        this.result = result;
    }

    @Override
    public void run() {
        // Gson returns null for a null or empty body, and the list stays unchanged. The whole
        // result is passed on, not just its array.
        if (result != null) {
            AnnounceListActivity.updateAnnounceList(listener.task.activity, result);
        }
    }
}
