/*
 * Accepts log calls on any thread and hands each entry to a LogWriter running on its own
 * HandlerThread, which does the file I/O. The constructor resolves the log directory, starts the
 * thread, creates the writer on that thread's looper and submits one CleanupTask for old files.
 * log() filters by the enabled flag and the minimum level, takes a LogRecord from the shared pool
 * or makes a new one, stamps it, and posts it as message 1. LogWriter returns the record to the
 * pool after writing.
 */
package app.log;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import app.util.TaskExecutor;

import java.io.File;
import java.lang.ref.WeakReference;

public class FileLogger {
    public HandlerThread handlerThread;
    public WeakReference<Context> contextRef;
    public String packageName;
    public int processId;
    public LogWriter writer;
    public LogConfig config;

    public FileLogger(Context context, LogConfig config) {
        this.config = config;
        processId = android.os.Process.myPid();
        packageName = context.getPackageName();
        contextRef = new WeakReference<>(context);
        // A relative log directory (the default "aiLog") is taken inside the app's files directory;
        // an empty one stays empty, which CleanupTask skips.
        if (!TextUtils.isEmpty(config.logDir) && !new File(config.logDir).isAbsolute()) {
            config.logDir = new File(context.getFilesDir(), config.logDir).getPath();
        }
        handlerThread = new HandlerThread("FileLogThread");
        handlerThread.start();
        writer = new LogWriter(handlerThread.getLooper(), this.config, context);
        TaskExecutor executor = TaskExecutor.Holder.INSTANCE;
        CleanupTask cleanupTask = new CleanupTask(this, config.logDir);
        if (!executor.executorService.isShutdown()) {
            executor.executorService.execute(cleanupTask);
        }
    }

    public void log(int priority, String tag, String message) {
        if (!config.enabled) {
            return;
        }
        // Levels follow the android.util.Log constants, so with minLevel WARN (5) a DEBUG (3) call
        // is dropped.
        if (priority < config.minLevel) {
            return;
        }
        // Only ASSERT entries are echoed to logcat; other levels go to the file only.
        if (config.logcatOutput) {
            if (priority == Log.ASSERT) {
                Log.wtf(tag, message);
            }
        }
        LogRecordPool pool = LogRecordPool.Holder.INSTANCE;
        LogRecord logRecord;
        // Polled under the same class lock that LogWriter holds when it offers records back.
        synchronized (LogRecordPool.class) {
            logRecord = pool.pool.poll();
        }
        if (logRecord == null) {
            logRecord = new LogRecord(priority, tag, message);
        } else {
            logRecord.level = priority;
            logRecord.timestamp = System.currentTimeMillis();
            logRecord.tag = tag;
            logRecord.message = message;
        }

        long threadId = Thread.currentThread().getId();
        // For example, pid 1234 on thread 7 gives "1234-7".
        logRecord.processThread = processId + "-" + threadId;
        logRecord.packageName = packageName;

        Handler handler = writer;
        if (handler != null) {
            Message msg = handler.obtainMessage();
            // What 1 is the only message code LogWriter handles.
            msg.what = 1;
            msg.obj = logRecord;
            handler.sendMessage(msg);
        }
    }
}
