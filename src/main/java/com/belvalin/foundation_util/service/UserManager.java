/*
 * Wraps the private SharedPreferences file "user" in one UserSession that all callers of this
 * manager share. CodeStore writes a received verification code and its time into that session's
 * smsCode.
 */
package com.belvalin.foundation_util.service;

import android.content.Context;

import com.belvalin.foundation_util.core.SmsCode;
import com.belvalin.foundation_util.core.user.UserSession;
import com.belvalin.foundation_util.net.VerifyCodeRecord;

/**
 * The user store: one SharedPreferences file.
 */
public class UserManager {
    private final UserSession session;

    public UserManager(Context context) {
        session = new UserSession(context.getSharedPreferences("user", Context.MODE_PRIVATE));
    }

    public UserSession getSession() { return session; }

    /**
     * Each call makes a new CodeStore, but all of them write to the same session.
     */
    public CodeStore getCodeStore() { return new CodeStore(); }

    /** Keeps a received SMS code as the store's smsCode. */
    public class CodeStore {
        public void save(VerifyCodeRecord record) {
            store(record.result, record.time);
        }

        private void store(String code, String time) {
            // The code and its time are copied as given, both as text.
            SmsCode smsCode = new SmsCode();
            smsCode.code = code;
            smsCode.sendTime = time;
            session.smsCode().set(smsCode);
        }
    }
}
