package com.belvalin.ismileStudent.contact;

import com.google.gson.reflect.TypeToken;
import com.belvalin.foundation_util.model.Contacter;

import java.util.List;

/**
 * 联系人列表的 Gson 解析类型
 */
class ContacterListToken extends TypeToken<List<Contacter>> {

    final ContactsFragment fragment;

    /**
     * Subclassing keeps the generic List<Contacter> type for Gson; the fragment is only stored.
     */
    ContacterListToken(ContactsFragment fragment) {
        this.fragment = fragment;
    }
}
