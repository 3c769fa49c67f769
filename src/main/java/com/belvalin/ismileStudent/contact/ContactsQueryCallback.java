/*
 * Passes the outcome of the contact request to ContactsScreen.setQueryResult: the raw reply text
 * on success, and an empty string on an error or a failure.
 */
package com.belvalin.ismileStudent.contact;

import com.belvalin.foundation_util.callback.RequestCallback;
import com.belvalin.foundation_util.net.error.RequestError;

/**
 * 获取联系人列表回调
 */
public class ContactsQueryCallback implements RequestCallback {

    final ContactsScreen screen;

    public ContactsQueryCallback(ContactsScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onSuccess(String s) {
        // Stores the raw response text unparsed on the screen.
        screen.setQueryResult(s);
    }

    @Override
    public void onError(RequestError error) {
        screen.setQueryResult("");
    }

    @Override
    public void onFailure(String message) {
        screen.setQueryResult("");
    }
}
