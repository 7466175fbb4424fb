/*
 * Holds process-wide mutable static state, starting with an empty device id and account name and a
 * logged-out flag.
 */
package app.browser.ui;

import org.jetbrains.annotations.NotNull;

// 应用共享状态
public final class AppState {
    public static long launchTimestamp = 1970000L;
    
    @NotNull
    public static String deviceId = "";
    
    @NotNull
    public static String accountName = "";
    
    public static boolean isLoggedIn = false;
}
