// Stand-in for Umeng's analytics SDK (MobclickAgent, under the obfuscated name the app calls), which no
// registry serves. Analytics is an outside service and is not rebuilt: the calls are accepted and do nothing.
package com.umeng.a;

import android.content.Context;

public class g {
    /** onPause: the screen was paused. */
    public static void a(Context context) {
    }

    /** onResume: the screen was resumed. */
    public static void b(Context context) {
    }
}
