/*
 * Maps each value of the signed-in user to its own SharedPreferences key: every accessor returns a
 * new PrefField bound to the same preferences, so reads and writes go straight to storage and
 * nothing is cached in memory. The SMS code is the one value spread over two keys, and clear wipes
 * every key in the preferences, including keys not named here.
 */
package com.belvalin.foundation_util.core.user;

import android.content.SharedPreferences;

import com.belvalin.foundation_util.core.SmsCode;

/**
 * The signed-in user's stored values, each under its own key.
 */
public class UserSession {
    /**
     * Key names as they are stored; renaming one leaves values saved under the old name unread.
     */
    static final String USER_ID = "userId";
    static final String ACCOUNT = "account";
    static final String ACCOUNT_NO = "nm";
    static final String NICKNAME = "nickname";
    static final String TRUE_NAME = "trueName";
    static final String USER_PIC = "userPic";
    static final String STU_NO = "stuNo";
    static final String SMS_CODE = "smsCode";
    static final String SMS_TIME = "smsCodeTime";

    final SharedPreferences prefs;

    public UserSession(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    /**
     * Creates a new wrapper on each call; wrappers share only the preferences and their key.
     */
    PrefField<String> field(String key) {
        return new PrefField<String>(prefs, key);
    }

    /** Forgets the signed-in user. */
    public void clear() {
        // Runs through commit, so the values are gone when this returns.
        prefs.edit().clear().commit();
    }

    // the user's id (the server also takes it as the access token)
    public PrefField<String> userId() { return field(USER_ID); }

    // the login name
    public PrefField<String> account() { return field(ACCOUNT); }

    // the account name the server keeps for the user (its nm), shown on the Mine screen
    public PrefField<String> accountNo() { return field(ACCOUNT_NO); }
    public PrefField<String> nickname() { return field(NICKNAME); }
    public PrefField<String> trueName() { return field(TRUE_NAME); }
    public PrefField<String> userPic() { return field(USER_PIC); }
    public PrefField<String> stuNo() { return field(STU_NO); }
    public PrefField<String> gender() { return field("gender"); }
    public PrefField<String> password() { return field("password"); }
    public PrefField<String> studyPathId() { return field("studyPathId"); }

    /** The last SMS code, or null when none was asked for. */
    public PrefField<SmsCode> smsCode() {
        return new PrefField<SmsCode>(prefs, SMS_CODE) {
            // Builds an SmsCode only when the code key exists; a missing time falls back to "0".
            @Override
            public SmsCode get() {
                String code = prefs.getString(SMS_CODE, null);
                if (code == null) {
                    return null;
                }
                SmsCode smsCode = new SmsCode();
                smsCode.code = code;
                smsCode.sendTime = prefs.getString(SMS_TIME, "0");
                return smsCode;
            }

            @Override
            public void set(SmsCode value) {
                // Writes both keys in one edit, so the code and its time are saved together.
                prefs.edit().putString(SMS_CODE, value.code).putString(SMS_TIME, value.sendTime).commit();
            }
        };
    }

    // the study node and knowledge point being learnt, and the learning screens' saved data
    public void setStudyNodeId(String studyNodeId) { field("studyNodeId").set(studyNodeId); }
    public void setKnowledgeId(String knowledgeId) { field("knowledgeId").set(knowledgeId); }
    public void setData(String data) { field("learnData").set(data); }
}
