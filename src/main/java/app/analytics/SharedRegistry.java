/*
 * Keeps one static string-keyed ArrayMap that any code in the process can use to store and look up
 * values.
 */
package app.analytics;

import android.util.ArrayMap;

import org.jetbrains.annotations.NotNull;

/**
 * 全局存储
 */
public final class SharedRegistry {

    @NotNull
    public static final SharedRegistry instance = null;

    @NotNull
    public static final ArrayMap<String, Object> cache = new ArrayMap();
}
