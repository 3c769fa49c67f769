package com.belvalin.ismileStudent.activity.bind;

import com.belvalin.foundation_util.model.result.BindingParentItemResult;

/**
 * Carries the parsed parents through uiHandler, so showParents runs from that handler instead of
 * inside the network callback.
 */
class ParentBindRunnable implements Runnable {
    private final ParentBindCallback parent;

    private final BindingParentItemResult result;

    ParentBindRunnable(ParentBindCallback parent, BindingParentItemResult result) {
        this.parent = parent;
        this.result = result;
    }

    @Override
    public void run() {
        parent.loader.activity.showParents(result);
    }
}
