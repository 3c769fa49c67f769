// Stand-in for JPush's Android API, which no registry serves. Push is an outside service and is not
// rebuilt: setAlias reports success for the alias given, and the broadcast names are JPush's own.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String ACTION_RICHPUSH_CALLBACK = "cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK";
    public static final String ACTION_CONNECTION_CHANGE = "cn.jpush.android.intent.CONNECTION";
    public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";
    public static final String EXTRA_NOTIFICATION_ID = "cn.jpush.android.NOTIFICATION_ID";
    public static final String EXTRA_CONNECTION_CHANGE = "cn.jpush.android.CONNECTION_CHANGE";

    /** Answers the callback at once with 0 (success) and the alias given. */
    public static void setAlias(Context context, String alias, TagAliasCallback callback) {
        if (callback != null) {
            // No check of the alias and no network call happen, and the context is ignored; JPush
            // itself sends the alias to its server and answers the callback later with the
            // server's result code.
            callback.gotResult(0, alias, null);
        }
    }
}
