package com.belvalin.ismileStudent.contact;

import com.google.gson.reflect.TypeToken;
import com.belvalin.foundation_util.model.Contacter;

import java.util.List;

/**
 * 联系人列表的 Gson 解析类型
 */
public class ContacterListToken extends TypeToken<List<Contacter>> {

    final ContactsScreen screen;

    /**
     * Subclassing keeps the generic List<Contacter> type for Gson; the screen is only stored.
     */
    public ContacterListToken(ContactsScreen screen) {
        this.screen = screen;
    }
}
