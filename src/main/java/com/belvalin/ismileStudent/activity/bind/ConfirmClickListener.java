/*
 * Active click handler for the submit button, set by AccountTextWatcher while the account text is
 * non-empty; a click calls submitTypedAccount.
 */
package com.belvalin.ismileStudent.activity.bind;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {
    private final AccountTextWatcher watcher;

    ConfirmClickListener(AccountTextWatcher watcher) {
        this.watcher = watcher;
    }

    @Override
    public void onClick(View v) {
        watcher.activity.submitTypedAccount();
    }
}
