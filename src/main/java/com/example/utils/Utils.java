/*
 * Static helpers over one private SharedPreferences file. Each call fetches the preferences from
 * the given context, so nothing is cached here. Writes use apply(), which updates the in-memory
 * values at once and saves to disk later, so a read right after a save already sees the new value.
 */
package com.example.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Patterns;

/**
 * Values kept in the preferences named by Constant.SHARED_PREFS. An unset key reads as "" or 0.
 */
public class Utils {

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(Constant.SHARED_PREFS, Context.MODE_PRIVATE);
    }

    public static void saveToUserDefaults(Context context, String key, String value) {
        preferences(context).edit().putString(key, value).apply();
    }

    public static String getFromUserDefaults(Context context, String key) {
        return preferences(context).getString(key, "");
    }

    public static void saveIntegerToUserDefaults(Context context, String key, int value) {
        preferences(context).edit().putInt(key, value).apply();
    }

    /**
     * Reading a key that was stored with another type throws ClassCastException, so each key must
     * keep a single type.
     */
    public static int getIntegerFromUserDefaults(Context context, String key) {
        return preferences(context).getInt(key, 0);
    }

    public static void saveLongToUserDefaults(Context context, String key, long value) {
        preferences(context).edit().putLong(key, value).apply();
    }

    public static long getLongFromUserDefaults(Context context, String key) {
        return preferences(context).getLong(key, 0);
    }

    /**
     * A null address returns false before the matcher is reached; Pattern.matcher would throw on
     * null.
     */
    public static boolean isValidEmailAddress(String email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }
}
