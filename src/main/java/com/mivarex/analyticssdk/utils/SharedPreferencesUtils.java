/*
 * Reads and writes int, long and String values in one private preferences file named by
 * Constants.PREFERENCE_NAME. The getters return defaultValue when the key is absent. saveInt and
 * saveLong hand the commit to a fresh background thread via ThreadPoolUtils.executeSingle.
 * saveString commits on the caller's thread.
 */
package com.mivarex.analyticssdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesUtils {
    private static final String PROJECTION = Constants.PREFERENCE_NAME;

    public static int getInt(Context context, String type, int defaultValue) {
        SharedPreferences sp = context.getSharedPreferences(PROJECTION, Context.MODE_PRIVATE);
        return sp.getInt(type, defaultValue);
    }

    public static long getLong(Context context, String type, long defaultValue) {
        SharedPreferences sp = context.getSharedPreferences(PROJECTION, Context.MODE_PRIVATE);
        return sp.getLong(type, defaultValue);
    }

    public static String getString(Context context, String type, String defaultValue) {
        SharedPreferences sp = context.getSharedPreferences(PROJECTION, Context.MODE_PRIVATE);
        return sp.getString(type, defaultValue);
    }

    /**
     * The commit runs later on another thread, so a getInt right after saveInt can still return
     * the old value. Two quick saves to one key may land in either order.
     */
    public static void saveInt(Context context, String type, int value) {
        SharedPreferences sp = context.getSharedPreferences(PROJECTION, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt(type, value);
        commit(editor);
    }

    public static void saveLong(Context context, String type, long value) {
        SharedPreferences sp = context.getSharedPreferences(PROJECTION, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putLong(type, value);
        commit(editor);
    }

    public static void saveString(Context context, String type, String value) {
        SharedPreferences sp = context.getSharedPreferences(PROJECTION, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(type, value);
        // This blocks the caller until the write reaches disk, and the commit result is not
        // returned.
        commitInMain(editor);
    }

    /**
     * The runnable keeps a reference to the editor, so the caller must not keep using that editor
     * after passing it in.
     */
    public static void commit(final SharedPreferences.Editor editor) {
        ThreadPoolUtils.executeSingle(new Runnable() {
            @Override
            public void run() {
                editor.commit();
            }

        });
    }
    /**
     * Commits synchronously on whatever thread calls it.
     */
    public static void commitInMain(final SharedPreferences.Editor editor) {
        editor.commit();
    }
}
