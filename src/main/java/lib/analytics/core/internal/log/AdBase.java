package lib.analytics.core.internal.log;

/**
 * Switch for the analytics SDK's own log lines, set by BsAnalyticsConfigure.setLogEnable.
 */
public class AdBase {
    public static boolean logEnabled = false;
}
