/*
 * Restarts the contact search from page 1 when the keyboard's search action is pressed.
 */
package com.belvalin.ismileStudent.contact;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * 搜索框键盘搜索事件监听，从第一页重新加载联系人。
 */
public class ContactsSearchListener implements TextView.OnEditorActionListener {

    final ContactsScreen screen;

    public ContactsSearchListener(ContactsScreen screen) {
        this.screen = screen;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Other editor actions, such as done or next, change nothing here.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            screen.setPage(1);
            screen.loadContacters(true);
        }
        // Returning false leaves the action unconsumed, so the TextView still runs its own default
        // handling.
        return false;
    }
}
