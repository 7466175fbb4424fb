/*
 * Owns a FileLogger, which starts its writer thread and cleanup when constructed.
 */
package app.log;

import android.content.Context;

public class LogFacade {
    public FileLogger fileLogger;

    public LogFacade(Context context, LogConfig config) {
        fileLogger = new FileLogger(context, config);
    }

}
