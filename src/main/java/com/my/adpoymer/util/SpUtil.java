package com.my.adpoymer.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's own preferences (file "LY_AD_SP"): config cache, cache versions, prices and counters.
 */
public class SpUtil {
    private static final String NAME = "LY_AD_SP";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static int getInt2(Context context, String key) {
        return sp(context).getInt(key, 0);
    }

    /** The stored text, or "" when there is none. */
    public static String getString2(Context context, String key) {
        return sp(context).getString(key, "");
    }

    public static void putInt2(Context context, String key, int value) {
        sp(context).edit().putInt(key, value).apply();
    }

    public static void putLong2(Context context, String key, long value) {
        sp(context).edit().putLong(key, value).apply();
    }

    public static void putString2(Context context, String key, String value) {
        sp(context).edit().putString(key, value).apply();
    }
}
