/*
 * Formats times as display text.
 */
package com.belvalin.foundation_util.common.date;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {
    public static String formatDate(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(millis));
    }

    /** Seconds as mm:ss. */
    public static String formatSeconds(long seconds) {
        // For example 125 seconds gives "02:05"; minutes are not carried into hours, so 3725 gives
        // "62:05".
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
