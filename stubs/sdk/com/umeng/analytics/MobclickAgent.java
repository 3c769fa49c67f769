// Stand-in for Umeng's analytics SDK (com.umeng.analytics.MobclickAgent), which no registry serves. Analytics is
// an outside service and is not rebuilt: the calls are accepted and do nothing.
package com.umeng.analytics;

import android.content.Context;

/**
 * Both calls are empty; Umeng's record sessions.
 */
public class MobclickAgent {
    /** The screen was paused. */
    public static void onPause(Context context) {
    }

    /** The screen was resumed. */
    public static void onResume(Context context) {
    }
}
