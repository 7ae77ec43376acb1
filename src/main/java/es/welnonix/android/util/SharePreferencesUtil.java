/*
 * Wraps SharedPreferences reads and writes in static helpers. Each getter delegates to the
 * matching typed getter; the short overloads supply defaults of null, 0, false, 0f, 0L or a new
 * empty set. Each write opens its own editor and calls apply, so the value is visible in memory at
 * once and saved to disk in the background, with no success result.
 */
package es.welnonix.android.util;

import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

public class SharePreferencesUtil {

    public static String getString(SharedPreferences preferencesGeneral, String key,
                                   String defaultValue) {
        return preferencesGeneral.getString(key, defaultValue);
    }

    public static String getString(SharedPreferences preferencesGeneral, String key) {
        return getString(preferencesGeneral, key, null);
    }

    /**
     * defaultValue is unboxed for the platform call, so it must not be null; the same holds for
     * the Boolean, Float and Long overloads. Reading a key stored with a different type throws a
     * ClassCastException.
     */
    public static Integer getInt(SharedPreferences preferencesGeneral, String key,
                                 Integer defaultValue) {
        return preferencesGeneral.getInt(key, defaultValue);
    }

    public static Integer getInt(SharedPreferences preferencesGeneral, String key) {
        return getInt(preferencesGeneral, key, 0);
    }

    public static Boolean getBoolean(SharedPreferences preferencesGeneral, String key,
                                     Boolean defaultValue) {
        return preferencesGeneral.getBoolean(key, defaultValue);
    }
    public static Boolean getBoolean(SharedPreferences preferencesGeneral, String key) {
        return getBoolean(preferencesGeneral, key, false);
    }

    /**
     * contains() separates a missing key, which returns null, from a stored false. The fallback
     * false is never used when the key exists.
     */
    public static Boolean getNullableBoolean(SharedPreferences preferencesGeneral, String key) {
        if(preferencesGeneral.contains(key)){
            return preferencesGeneral.getBoolean(key, false);
        }
        return null;
    }

    public static Float getFloat(SharedPreferences preferencesGeneral, String key,
                                 Float defaultValue) {
        return preferencesGeneral.getFloat(key, defaultValue);
    }

    public static Float getFloat(SharedPreferences preferencesGeneral, String key) {
        return getFloat(preferencesGeneral, key, 0f);
    }

    public static Long getLong(SharedPreferences preferencesGeneral, String key,
                                 Long defaultValue) {
        return preferencesGeneral.getLong(key, defaultValue);
    }

    public static Long getLong(SharedPreferences preferencesGeneral, String key) {
        return getLong(preferencesGeneral, key, 0L);
    }

    /**
     * The returned set comes from the preferences and must not be modified in place; to change it,
     * copy it and write the copy back.
     */
    public static Set<String> getStringSet(SharedPreferences preferencesGeneral, String key,
                                   Set<String> defaultValue) {
        return preferencesGeneral.getStringSet(key, defaultValue);
    }

    public static Set<String> getStringSet(SharedPreferences preferencesGeneral, String key) {
        // A new HashSet is created on every call, so the default is never shared between callers.
        return getStringSet(preferencesGeneral, key, new HashSet<>());
    }

    public static void putValueInSharedPref(SharedPreferences preferencesGeneral, String key,
                                            boolean value) {
        SharedPreferences.Editor editor = preferencesGeneral.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }
    public static void putValueInSharedPref(SharedPreferences preferencesGeneral, String key,
                                            int value) {
        SharedPreferences.Editor editor = preferencesGeneral.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    public static void putValueInSharedPref(SharedPreferences preferencesGeneral, String key,
                                            float value) {
        SharedPreferences.Editor editor = preferencesGeneral.edit();
        editor.putFloat(key, value);
        editor.apply();
    }

    public static void putValueInSharedPref(SharedPreferences preferencesGeneral, String key,
                                            String value) {
        SharedPreferences.Editor editor = preferencesGeneral.edit();
        editor.putString(key, value);
        editor.apply();
    }

    public static void putValueInSharedPref(SharedPreferences preferencesGeneral, String key,
                                            long value) {
        SharedPreferences.Editor editor = preferencesGeneral.edit();
        editor.putLong(key, value);
        editor.apply();
    }

    /**
     * All removals go into one edit and are applied together. With zero keys, apply still runs but
     * changes nothing.
     */
    public static void removeKeys(SharedPreferences preferencesGeneral, String...keys) {
        SharedPreferences.Editor editor = preferencesGeneral.edit();
        for (String key : keys) { editor.remove(key); }
        editor.apply();
    }

    /**
     * Removes every key in this preferences file, not only keys written through these helpers.
     */
    public static void clearAll(SharedPreferences preferencesGeneral) {
        SharedPreferences.Editor editor = preferencesGeneral.edit();
        editor.clear();
        editor.apply();
    }
}
