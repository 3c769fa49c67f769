/*
 * Wraps android.util.Log with a tag taken from the class's simple name; debug, info and log write
 * at the debug, info and verbose levels.
 */
package com.belvalin.foundation_util.utils;

import android.util.Log;

public class Logger {
    private final String tag;

    private Logger(String tag) {
        this.tag = tag;
    }

    public static Logger getLogger(Class<?> type) {
        return new Logger(type.getSimpleName());
    }

    public void debug(String message) {
        Log.d(tag, message);
    }

    public void info(String message) {
        Log.i(tag, message);
    }

    public void log(String message) {
        Log.v(tag, message);
    }
}
