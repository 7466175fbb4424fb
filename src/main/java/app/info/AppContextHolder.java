/*
 * Process-wide singleton, created on first use of the nested Holder, carrying a weakly held
 * Context and the ReportConfig that ReportTask reads.
 */
package app.info;

import android.content.Context;

import java.lang.ref.WeakReference;

public class AppContextHolder {
    private AppContextHolder() {
    }

    public static final class Holder {
        public static final AppContextHolder INSTANCE = new AppContextHolder();
    }

    public WeakReference<Context> contextRef;
    public ReportConfig config;
}
