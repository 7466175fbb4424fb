/*
 * Static slots for a shared LogFacade and an enabled flag.
 */
package app.log;

/**
 * <p>日志组件</p>
 */
public class LogState {
    public static LogFacade instance;
    public static boolean enabled;
}
