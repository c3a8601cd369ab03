/*
 * Keeps one static SharedPreferences handle, opened by initialize or init, that every getter and
 * setter uses. Reads go through getPreference, which returns the stored value only when the key
 * exists and its type matches the default's. The typed getters and their alias names narrow that
 * to String or boolean. Writes go straight to an editor with apply, and they need initialize to
 * have run first, since only reads check for a missing handle.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;

/**
 * The app's settings and session store, on one SharedPreferences file. The code reads and writes
 * it under several spellings; each spelling below hands on to one of the typed members.
 */
public final class CustomPreferences {

    /**
     * Null until initialize or init runs; each later call replaces it.
     */
    public static SharedPreferences preferences;

    private CustomPreferences() {
    }

    public static void initialize(Context context) {
        // The package name plus "_preferences" in private mode is the same file the platform's
        // default shared preferences open.
        preferences = context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    public static void init(Context context) {
        initialize(context);
    }

    /** Reads the value stored under key, of the default's type, or the default when none is. */
    @SuppressWarnings("unchecked")
    public static <T> T getPreference(String key, T defaultValue) {
        // With no store yet, or no entry for the key, the default comes back without reading the
        // whole map.
        if (preferences == null || !preferences.contains(key)) {
            return defaultValue;
        }
        Object value = preferences.getAll().get(key);
        // A value of another type yields the default rather than a ClassCastException: stored
        // Boolean true read with default "x" gives "x". A null default skips this check.
        return defaultValue == null || defaultValue.getClass().isInstance(value) ? (T) value : defaultValue;
    }

    public static String getString(String key, String defaultValue) {
        return getPreference(key, defaultValue);
    }

    public static String getPreferences(String key, String defaultValue) {
        return getString(key, defaultValue);
    }

    public static String getPrefString(String key, String defaultValue) {
        return getString(key, defaultValue);
    }

    public static String getStringPref(String key, String defaultValue) {
        return getString(key, defaultValue);
    }

    public static String getPref(String key, String defaultValue) {
        return getString(key, defaultValue);
    }

    public static String getPrefs(String key, String defaultValue) {
        return getString(key, defaultValue);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        // The default is boxed to Boolean, so only a stored Boolean passes the type check and
        // unboxing cannot fail.
        return getPreference(key, defaultValue);
    }

    public static boolean getPrefBoolean(String key, boolean defaultValue) {
        return getBoolean(key, defaultValue);
    }

    public static boolean getBooleanPref(String key, boolean defaultValue) {
        return getBoolean(key, defaultValue);
    }

    public static boolean getBooleanPreferences(String key, boolean defaultValue) {
        return getBoolean(key, defaultValue);
    }

    public static void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public static void putPrefString(String key, String value) {
        putString(key, value);
    }

    public static void setPrefString(String key, String value) {
        putString(key, value);
    }

    public static void setPrefs(String key, String value) {
        putString(key, value);
    }

    public static void saveString(String key, String value) {
        putString(key, value);
    }

    public static void putBoolean(String key, boolean value) {
        // apply updates the in-memory map at once and writes to disk later, so a read right after
        // sees the new value.
        preferences.edit().putBoolean(key, value).apply();
    }

    public static void saveBoolean(String key, boolean value) {
        putBoolean(key, value);
    }

    public static void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public static void putLong(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    public static void setTextAppearance(TextView view, int resId) {
        TextViewCompat.setTextAppearance(view, resId);
    }
}
