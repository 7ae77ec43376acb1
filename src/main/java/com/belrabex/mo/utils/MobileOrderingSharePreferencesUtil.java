/*
 * Static helpers around SharedPreferences provide typed getters with and without a default,
 * single-value setters, and bulk removal or clearing. Every write opens its own editor and ends
 * with apply, so in-memory values change at once while the disk write runs in the background.
 */
package com.belrabex.mo.utils;

import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

public class MobileOrderingSharePreferencesUtil {
    /**
     * Like each typed getter here, this throws ClassCastException when the key holds a value of
     * another type.
     */
    public static String getString(SharedPreferences sharedPreferences, String key, String defValue) {
        return sharedPreferences.getString(key, defValue);
    }

    public static String getString(SharedPreferences sharedPreferences, String key) {
        // A missing key yields null.
        return getString(sharedPreferences, key, null);
    }

    public static Integer getInt(SharedPreferences sharedPreferences, String key, Integer defValue) {
        return sharedPreferences.getInt(key, defValue);
    }

    public static Integer getInt(SharedPreferences sharedPreferences, String key) {
        // A missing key yields 0; the overloads below likewise fall back to false, 0.0f and 0L.
        return getInt(sharedPreferences, key, 0);
    }

    public static Boolean getBoolean(SharedPreferences sharedPreferences, String key, Boolean defValue) {
        return sharedPreferences.getBoolean(key, defValue);
    }

    public static Boolean getBoolean(SharedPreferences sharedPreferences, String key) {
        return getBoolean(sharedPreferences, key, false);
    }

    public static Float getFloat(SharedPreferences sharedPreferences, String key, Float defValue) {
        return sharedPreferences.getFloat(key, defValue);
    }

    public static Float getFloat(SharedPreferences sharedPreferences, String key) {
        return getFloat(sharedPreferences, key, 0.0f);
    }

    public static Long getLong(SharedPreferences sharedPreferences, String key, Long defValue) {
        return sharedPreferences.getLong(key, defValue);
    }

    public static Long getLong(SharedPreferences sharedPreferences, String key) {
        return getLong(sharedPreferences, key, 0L);
    }

    public static Set<String> getStringSet(SharedPreferences sharedPreferences, String key, Set<String> defValue) {
        return sharedPreferences.getStringSet(key, defValue);
    }

    public static Set<String> getStringSet(SharedPreferences sharedPreferences, String key) {
        // A new empty HashSet is made on each call, so callers never share one default instance,
        // and a missing key returns an empty set rather than null.
        return getStringSet(sharedPreferences, key, new HashSet<>());
    }

    public static void putValueInSharedPref(SharedPreferences sharedPreferences, String key, boolean value) {
        // Each write uses a fresh editor; apply does not block or report failure, unlike commit.
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    public static void putValueInSharedPref(SharedPreferences sharedPreferences, String key, int value) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    public static void putValueInSharedPref(SharedPreferences sharedPreferences, String key, float value) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putFloat(key, value);
        editor.apply();
    }

    public static void putValueInSharedPref(SharedPreferences sharedPreferences, String key, String value) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, value);
        editor.apply();
    }

    /**
     * All keys are removed through one editor and one apply, so they disappear together; an empty
     * keys array still calls apply with no changes.
     */
    public static void removeKeys(SharedPreferences sharedPreferences, String... keys) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        for (String key : keys) {
            editor.remove(key);
        }
        editor.apply();
    }

    /**
     * clear drops every key in this preferences file, including keys not written through these
     * helpers.
     */
    public static void clearAll(SharedPreferences sharedPreferences) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.clear();
        editor.apply();
    }
}
