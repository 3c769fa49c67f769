package com.belvalin.ismileStudent.contact;

import com.belvalin.foundation_util.callback.RequestCallback;
import com.belvalin.foundation_util.net.error.RequestError;

/**
 * 获取联系人列表回调
 */
class ContactsQueryCallback implements RequestCallback {

    final ContactsFragment.ContactsLoadTask fragmentListener;

    ContactsQueryCallback(ContactsFragment.ContactsLoadTask fragmentListener) {
        this.fragmentListener = fragmentListener;
    }

    @Override
    public void onSuccess(String s) {
        // Stores the raw response text unparsed on the fragment.
        fragmentListener.fragment.result = s;
    }

    @Override
    public void onError(RequestError trace) {
        // Error and failure both set result to an empty string, never null.
        fragmentListener.fragment.result = "";
    }

    @Override
    public void onFailure(String rawResult) {
        fragmentListener.fragment.result = "";
    }
}
