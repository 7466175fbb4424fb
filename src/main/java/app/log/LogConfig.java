/*
 * Log settings copied from a Builder, whose constructor fills in the defaults: directory and file
 * prefix "aiLog", logcat echo and logging both on, minimum level VERBOSE so every level passes,
 * and a three-day maximum file age. FileLogger may rewrite logDir to an absolute path after
 * construction.
 */
package app.log;

import android.util.Log;

/**
 * <p>日志配置</p>
 */
public class LogConfig {
    private final static String TAG = "aiLog";
    public final static String LOG_DIR = "aiLog";
    public final static String FILE_PREFIX = "aiLog";
    public final static boolean LOGCAT_OUTPUT = true;
    public final static boolean ENABLED = true;
    public final static int MIN_LEVEL = Log.VERBOSE;
    /**
     * 3 * 24 * 60 * 60 * 1000;
     */
    public final static long MAX_AGE = 259200000L;

    public String logDir;
    public String filePrefix;
    /**
     * In FileLogger.log this flag affects only ASSERT entries.
     */
    public boolean logcatOutput;
    public boolean enabled;
    public int minLevel;
    public long maxAgeMillis;

    public LogConfig(Builder builder) {
        this.logDir = builder.logDir;
        this.logcatOutput = builder.logcatOutput;
        this.enabled = builder.enabled;
        this.maxAgeMillis = builder.maxAgeMillis;
        this.minLevel = builder.minLevel;
        this.filePrefix = builder.filePrefix;
    }

    public static class Builder {
        public String tag;
        public String logDir;
        public String filePrefix;
        public boolean logcatOutput;
        public boolean enabled;
        public int minLevel;
        /**
         * Milliseconds; CleanupTask subtracts this value from the current time to get the cutoff.
         */
        public long maxAgeMillis;

        public Builder() {
            tag = TAG;
            logDir = LOG_DIR;
            filePrefix = FILE_PREFIX;
            logcatOutput = LOGCAT_OUTPUT;
            enabled = ENABLED;
            minLevel = MIN_LEVEL;
            maxAgeMillis = MAX_AGE;
        }
    }
}
