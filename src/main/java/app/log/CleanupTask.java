/*
 * Deletes files in the log directory whose last-modified time is older than the logger's
 * maxAgeMillis; FileLogger submits it once to its executor at construction. It returns early when
 * the logger has no context reference, file permissions are missing, the directory path is empty,
 * or the directory lists nothing.
 */
package app.log;

import android.content.Context;
import android.text.TextUtils;

import app.util.PermissionUtils;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;

/**
 * <p>日志清理</p>
 * <p>清理超过有效期的日志文件</p>
 */
public class CleanupTask implements Runnable {
    private final FileLogger logger;
    private final String logDir;

    public CleanupTask(FileLogger logger, String logDir) {
        this.logger = logger;
        this.logDir = logDir;
    }

    @Override
    public void run() {
        WeakReference<Context> contextRef = logger.contextRef;
        if (contextRef == null) {
            return;
        }
        if (!PermissionUtils.hasPermissions(contextRef.get(), PermissionUtils.FILE_PERMISSIONS)) {
            return;
        }
        String logDirPath = logDir;
        if (TextUtils.isEmpty(logDirPath)) {
            return;
        }
        File logDir = new File(logDirPath);
        File[] logFiles = logDir.listFiles();
        if (logFiles == null || logFiles.length == 0) {
            return;
        }
        for (File file : logFiles) {
            if (file.isDirectory()) {
                continue;
            }
            try {
                long nowadays = System.currentTimeMillis();
                long maxAge = logger.config.maxAgeMillis;
                // With the default three-day age, a file last modified four days ago falls below
                // now minus max age and is deleted; subdirectories are skipped.
                long overdue = nowadays - maxAge;
                if (file.lastModified() < overdue) {
                    boolean deleted = file.delete();
                    if (!deleted) {
                        file.getCanonicalPath();
                    }
                }
            } catch (IOException e) {
                String msg = e.getMessage();
            }
        }
    }
}
