package app.util;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;

import java.util.Arrays;

import app.base.callback.SleepServiceClient;

/**
 * Small static helpers shared by adapters, screens and request builders: inflating item
 * layouts, reading text fields, formatting strings and building request bodies from the stored
 * preferences. The "message" parameters only name the checked value in the error
 * thrown when it is null.
 */
public final class JsonUtils {

    private JsonUtils() {
    }

    // ---- inflating ----

    /** Inflates {@code layout} with the context of {@code parent}. */
    public static View inflate(ViewGroup parent, int layout, ViewGroup root, boolean attach) {
        return LayoutInflater.from(parent.getContext()).inflate(layout, root, attach);
    }

    /** Same as {@link #inflate(ViewGroup, int, ViewGroup, boolean)}, checking the parent first. */
    public static View inflate(ViewGroup parent, String name, int layout, ViewGroup root, boolean attach) {
        requireNonNull(parent, name);
        return inflate(parent, layout, root, attach);
    }

    // ---- text ----

    /** The text of {@code view} as a String. */
    public static String getText(TextView view, String name) {
        requireNonNull(view, name);
        return String.valueOf(view.getText());
    }

    public static String getTextFromView(TextView view, String name) {
        return getText(view, name);
    }

    /** {@code String.format(format, args[0..count))}. */
    public static String format(Object[] args, int count, String format, String message) {
        return String.format(format, Arrays.copyOf(args, count));
    }

    /** Concatenation of the two values. */
    public static String concat(String first, Object second) {
        return first + second;
    }

    /** Appends {@code separator} and {@code last} to {@code builder} and returns the text. */
    public static String join(StringBuilder builder, String separator, String last) {
        builder.append(separator);
        builder.append(last);
        return builder.toString();
    }

    // ---- preferences ----

    /**
     * Checks that {@code checked} (a value the caller has just read) is not null and returns
     * the stored preference {@code key}, or {@code def} when unset.
     */
    public static String checkThenGetPreference(String checked, String message, String key, String def, String message2) {
        requireNonNull(checked, message);
        String value = CustomPreferences.getPreference(key, def);
        requireNonNull(value, message2);
        return value;
    }

    public static String requirePreference(String checked, String message, String key, String def, String message2) {
        return checkThenGetPreference(checked, message, key, def, message2);
    }

    public static String formatString(String checked, String message, String key, String def, String message2) {
        return checkThenGetPreference(checked, message, key, def, message2);
    }

    // ---- request bodies ----

    /** Adds the stored preference {@code key} (or {@code def}) to {@code json} as {@code name}. */
    public static void addPreferenceProperty(String key, String def, String message, JsonObject json, String name) {
        String value = CustomPreferences.getPreference(key, def);
        requireNonNull(value, message);
        json.addProperty(name, value);
    }

    public static void addPreference(String key, String def, String message, JsonObject json, String name) {
        addPreferenceProperty(key, def, message, json, name);
    }

    public static void getStringPref(String key, String def, String message, JsonObject json, String name) {
        addPreferenceProperty(key, def, message, json, name);
    }

    /** Adds three stored preferences to {@code json}, each under its own name. */
    public static void addPreferenceProperties(String key1, String def1, String message1, JsonObject json, String name1,
                                               String key2, String def2, String message2, String name2,
                                               String key3, String def3, String message3, String name3) {
        addPreferenceProperty(key1, def1, message1, json, name1);
        addPreferenceProperty(key2, def2, message2, json, name2);
        addPreferenceProperty(key3, def3, message3, json, name3);
    }

    public static void addUserCredentials(String key1, String def1, String message1, JsonObject json, String name1,
                                          String key2, String def2, String message2, String name2,
                                          String key3, String def3, String message3, String name3) {
        addPreferenceProperties(key1, def1, message1, json, name1, key2, def2, message2, name2, key3, def3, message3, name3);
    }

    public static void addPrefFields(String key1, String def1, String message1, JsonObject json, String name1,
                                     String key2, String def2, String message2, String name2,
                                     String key3, String def3, String message3, String name3) {
        addPreferenceProperties(key1, def1, message1, json, name1, key2, def2, message2, name2, key3, def3, message3, name3);
    }

    /** Adds two stored preferences and then {@code name3 = value3} to {@code json}. */
    public static void addUserAuth(String key1, String def1, String message1, JsonObject json, String name1,
                                   String key2, String def2, String message2, String name2,
                                   String name3, String value3) {
        addPreferenceProperty(key1, def1, message1, json, name1);
        addPreferenceProperty(key2, def2, message2, json, name2);
        json.addProperty(name3, value3);
    }

    /**
     * Adds {@code name = value} to {@code json} and returns a new object holding {@code inner}
     * under {@code wrapKey}.
     */
    public static JsonObject addAndWrap(JsonObject json, String name, String value, String wrapKey, JsonObject inner) {
        json.addProperty(name, value);
        JsonObject wrapper = new JsonObject();
        wrapper.add(wrapKey, inner);
        return wrapper;
    }

    public static JsonObject wrapWithProperty(JsonObject json, String name, String value, String wrapKey, JsonObject inner) {
        return addAndWrap(json, name, value, wrapKey, inner);
    }

    public static JsonObject wrapInObject(JsonObject json, String name, String value, String wrapKey, JsonObject inner) {
        return addAndWrap(json, name, value, wrapKey, inner);
    }

    public static JsonObject addChild(JsonObject json, String name, String value, String wrapKey, JsonObject inner) {
        return addAndWrap(json, name, value, wrapKey, inner);
    }

    public static JsonObject addField(JsonObject json, String name, String value, String wrapKey, JsonObject inner) {
        return addAndWrap(json, name, value, wrapKey, inner);
    }

    /**
     * Adds the stored preference {@code key} to {@code json} as {@code name} and returns a new
     * object holding {@code inner} under {@code wrapKey}.
     */
    public static JsonObject addCentrePrefs(String key, String def, String message, JsonObject json, String name,
                                            String wrapKey, JsonObject inner) {
        addPreferenceProperty(key, def, message, json, name);
        JsonObject wrapper = new JsonObject();
        wrapper.add(wrapKey, inner);
        return wrapper;
    }

    public static JsonObject addCentreName(String key, String def, String message, JsonObject json, String name,
                                           String wrapKey, JsonObject inner) {
        return addCentrePrefs(key, def, message, json, name, wrapKey, inner);
    }

    /** Puts {@code inner} into {@code root} under {@code key} and returns a new service client. */
    public static SleepServiceClient wrapForRequest(JsonObject root, String key, JsonObject inner) {
        root.add(key, inner);
        return new SleepServiceClient();
    }

    private static void requireNonNull(Object value, String message) {
        if (value == null) {
            throw new NullPointerException(message + " must not be null");
        }
    }
}
