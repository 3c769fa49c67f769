package com.belvalin.ismileStudent.contact;

import com.belvalin.foundation_util.api.ApiCallback;
import com.belvalin.foundation_util.http.error.HttpError;

/**
 * 获取联系人列表回调
 */
class ContactsQueryCallback implements ApiCallback {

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
    public void onError(HttpError trace) {
        // Error and failure both set result to an empty string, never null.
        fragmentListener.fragment.result = "";
    }

    @Override
    public void onFailure(String rawResult) {
        fragmentListener.fragment.result = "";
    }
}
