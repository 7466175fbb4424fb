package app.cloud.common.core.kit.task;

import android.content.Context;

import app.crash.CrashListener;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.List;

/**
 * Catches an uncaught exception: while enabled, one whose trace passes through the SDK's own
 * packages (packageFilter) goes to the listeners as its stack trace text; then the previous
 * handler takes it as before.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    public static CrashHandler instance;

    public Context context;
    public String sdkName;
    public boolean enabled;
    public String packageFilter;
    public Thread.UncaughtExceptionHandler defaultHandler;
    public List<CrashListener> listeners;

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        StringWriter trace = new StringWriter();
        throwable.printStackTrace(new PrintWriter(trace));
        String text = trace.toString();
        if (enabled && listeners != null && (packageFilter == null || text.contains(packageFilter))) {
            for (CrashListener listener : listeners) {
                listener.onCrash(text);
            }
        }
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, throwable);
        }
    }
}
