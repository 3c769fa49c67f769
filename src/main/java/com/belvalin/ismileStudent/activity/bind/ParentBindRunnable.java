package com.belvalin.ismileStudent.activity.bind;

import com.belvalin.foundation_util.model.result.BindingParentItemResult;

/**
 * Carries the parsed parents through uiHandler, so showParents runs from that handler instead of
 * inside the network callback.
 */
class ParentBindRunnable implements Runnable {
    private final ParentBindCallback callback;

    private final BindingParentItemResult result;

    ParentBindRunnable(ParentBindCallback callback, BindingParentItemResult result) {
        this.callback = callback;
        this.result = result;
    }

    @Override
    public void run() {
        callback.loader.activity.showParents(result);
    }
}
