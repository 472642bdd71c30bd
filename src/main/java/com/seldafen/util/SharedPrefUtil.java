/*
 * Keeps the app's default SharedPreferences in a static field for boolean reads and writes by key.
 */
package com.seldafen.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * 应用的默认 SharedPreferences, 由 Application 启动时 init
 */
public class SharedPrefUtil {
    private static SharedPreferences sPreferences;

    /**
     * Must run before get or put, which otherwise dereference a null field.
     */
    public static void init(Context context) {
        sPreferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static boolean get(String key, boolean defValue) {
        return sPreferences.getBoolean(key, defValue);
    }

    public static void put(String key, boolean value) {
        // apply updates memory at once and writes to disk in the background.
        sPreferences.edit().putBoolean(key, value).apply();
    }
}
