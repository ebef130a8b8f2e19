/*
 * Stores and reads strings, ints and booleans in one private preferences file named seller. Each
 * put commits synchronously and returns whether the write reached storage. Each get falls back to
 * a fixed default when the key is absent.
 */
package com.lanvifen.lanvifen.seller.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地保存的键值
 */
public class PreferencesUtils {
    public static final String PREFERENCE_NAME = "seller";

    private static SharedPreferences get(Context context) {
        return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    public static boolean putString(Context context, String key, String value) {
        // commit() blocks the calling thread until the write is done. Under SharedPreferences
        // rules, a null value removes the key. OrdersTest writes the key token through this method
        // to make later requests fail.
        return get(context).edit().putString(key, value).commit();
    }

    public static String getString(Context context, String key) {
        // An absent key gives null.
        return get(context).getString(key, null);
    }

    public static boolean putInt(Context context, String key, int value) {
        return get(context).edit().putInt(key, value).commit();
    }

    public static int getInt(Context context, String key) {
        // An absent key gives -1, so a stored -1 cannot be told apart from no value.
        return get(context).getInt(key, -1);
    }

    public static boolean putBoolean(Context context, String key, boolean value) {
        return get(context).edit().putBoolean(key, value).commit();
    }

    public static boolean getBoolean(Context context, String key) {
        // An absent key gives false.
        return get(context).getBoolean(key, false);
    }
}
