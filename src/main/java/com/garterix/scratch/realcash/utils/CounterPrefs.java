/*
 * Wraps one private preferences file. Each getter returns a fixed default for a missing key
 * (false, null or 0), and each setter saves one key with apply, which updates memory at once and
 * writes the file in the background.
 */
package com.garterix.scratch.realcash.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored flags, strings and counters, in one preferences file.
 */
public class CounterPrefs {

    private final SharedPreferences preferences;

    public CounterPrefs(Context context) {
        preferences = context.getSharedPreferences("realcash_prefs", Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String key) {
        return preferences.getBoolean(key, false);
    }

    /**
     * The value is unboxed, so passing a null Boolean throws NullPointerException.
     */
    public void putBoolean(String key, Boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public String getString(String key) {
        return preferences.getString(key, null);
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public int getCount(String key) {
        return preferences.getInt(key, 0);
    }

    public void setCount(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }
}
