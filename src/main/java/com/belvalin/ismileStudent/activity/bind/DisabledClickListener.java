/*
 * Inactive click handler set by AccountTextWatcher while the account text is empty; clicks are
 * taken and ignored.
 */
package com.belvalin.ismileStudent.activity.bind;

import android.view.View;

class DisabledClickListener implements View.OnClickListener {
    private final AccountTextWatcher watcher;

    DisabledClickListener(AccountTextWatcher watcher) {
        this.watcher = watcher;
    }

    @Override
    public void onClick(View v) {
    }
}
