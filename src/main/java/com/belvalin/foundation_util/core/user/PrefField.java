/*
 * Wraps one SharedPreferences key as a get and set pair; every value is stored as text, and each
 * set is written with commit, so it is saved before the call returns.
 */
package com.belvalin.foundation_util.core.user;

import android.content.SharedPreferences;

/**
 * One stored value of the user store, under one key.
 */
public class PrefField<T> {
    final SharedPreferences prefs;
    final String key;

    PrefField(SharedPreferences prefs, String key) {
        this.prefs = prefs;
        this.key = key;
    }

    @SuppressWarnings("unchecked")
    public T get() {
        return (T) prefs.getString(key, null);
    }

    public void set(T value) {
        prefs.edit().putString(key, value == null ? null : value.toString()).commit();
    }
}
