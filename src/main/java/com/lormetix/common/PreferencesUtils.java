package com.lormetix.common;

import android.content.SharedPreferences;

import java.util.Map;
import java.util.Set;

/**
 * SharedPreferences helpers.
 */
public final class PreferencesUtils {

    private PreferencesUtils() {
    }

    /**
     * Copies every entry of one preferences file into another.
     *
     * @param source     Preferences read.
     * @param target     Preferences written.
     * @param keepOthers True to keep the target's entries that the source does not have; false
     *                   to clear the target first, so it ends up equal to the source.
     */
    @SuppressWarnings("unchecked")
    public static void copyAllPreferences(SharedPreferences source, SharedPreferences target, boolean keepOthers) {
        SharedPreferences.Editor editor = target.edit();
        // An editor's clear is applied before its puts on commit, so the copied entries survive
        // it.
        if (!keepOthers)
            editor.clear();
        for (Map.Entry<String, ?> entry : source.getAll().entrySet()) {
            Object value = entry.getValue();
            String key = entry.getKey();
            if (value instanceof Boolean)
                editor.putBoolean(key, (Boolean) value);
            else if (value instanceof Integer)
                editor.putInt(key, (Integer) value);
            else if (value instanceof Long)
                editor.putLong(key, (Long) value);
            else if (value instanceof Float)
                editor.putFloat(key, (Float) value);
            else if (value instanceof String)
                editor.putString(key, (String) value);
            else if (value instanceof Set)
                editor.putStringSet(key, (Set<String>) value);
        }
        // commit writes before it returns, so the target file is complete afterwards.
        editor.commit();
    }
}
