/*
 * Stores and reads single settings in one private preferences file, choosing the typed put or get
 * call from the runtime type of the value on write and of the default on read. Writes go through
 * apply, so the in-memory values change at once and the disk write follows in the background. A
 * key must be read with a default of the same type it was stored as.
 */
package com.velmera.seller.emchat.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

/**
 * Values are read back as the type of the default given: String, Integer, Boolean, Long, Float,
 * or byte[] (kept as Base64 text).
 */
public class SharedPreferencesUtils {

    private static final String FILE_NAME = "share_data";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * A null value removes the key, and any type not listed below is saved as its toString text.
     */
    public static void setParam(Context context, String key, Object object) {
        SharedPreferences.Editor editor = prefs(context).edit();
        if (object == null) {
            editor.remove(key);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof byte[]) {
            editor.putString(key, Base64.encodeToString((byte[]) object, Base64.NO_WRAP));
        } else {
            editor.putString(key, object.toString());
        }
        editor.apply();
    }

    public static Object getParam(Context context, String key, Object defaultObject) {
        SharedPreferences sp = prefs(context);
        // A missing key returns the default unchanged, even when that default is null.
        if (!sp.contains(key)) {
            return defaultObject;
        }
        if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof byte[]) {
            // The default's bytes are never used here, since the key is already known to exist.
            return Base64.decode(sp.getString(key, ""), Base64.NO_WRAP);
        }
        // Reached for a String or null default; a default of any other type fails this cast.
        return sp.getString(key, (String) defaultObject);
    }

    public static void clear(Context context) {
        prefs(context).edit().clear().apply();
    }
}
