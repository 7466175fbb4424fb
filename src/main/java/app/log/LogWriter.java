/*
 * Runs on FileLogger's HandlerThread and turns each posted LogRecord into one text line appended
 * to a daily file in the configured directory. Each line holds the record's timestamp as
 * yyyy-MM-dd HH:mm:ss.SSS, then pid-threadId/package, a level name, the tag and the message. The
 * file, named prefix-yyyy-MM-dd.ailog, is opened lazily and kept open in a LogFile; it is reopened
 * only when there is no writer or the file has disappeared. Each record is cleared and returned to
 * LogRecordPool whether or not it was written.
 */
package app.log;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import app.util.PermissionUtils;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;

public class LogWriter extends Handler {
    public SimpleDateFormat dateFormat;
    public Date date;
    private LogConfig config;
    private WeakReference<Context> contextRef;
    /**
     * Created on first use and touched only from handleMessage, so it needs no locking.
     */
    private LogFile file;

    public LogWriter(Looper looper, LogConfig config, Context context) {
        super(looper);
        this.config = config;
        contextRef = new WeakReference<>(context);
    }


    /**
     * Only messages with what 1 and a LogRecord payload are processed; anything else is ignored.
     */
    @Override
    public void handleMessage(Message msg) {
        if (msg == null) {
            return;
        }
        String line;
        int what = msg.what;
        if (what == 1) {
            Object obj = msg.obj;
            if (obj instanceof LogRecord) {
                LogRecord logRecord = (LogRecord) obj;
                long logTimestamp = logRecord.timestamp;
                // The formatter and Date are created once and reused across messages, all of which
                // are handled on this handler's single looper thread.
                if (dateFormat == null) {
                    dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
                }
                if (date == null) {
                    date = new Date();
                }
                date.setTime(logTimestamp);
                String formattedLogTimestamp = dateFormat.format(date);
                StringBuilder builder = new StringBuilder(formattedLogTimestamp);
                builder.append(" ").append(logRecord.processThread).append("/").append(logRecord.packageName);
                int priority = logRecord.level;
                StringBuilder subBuilder = new StringBuilder(" ");
                // Levels map by android.util.Log constant, from VERBOSE 2 through ASSERT 7, and
                // any other value is written as "null". A full line looks like "<timestamp>
                // 1234-7/pkg ERROR/Net: timeout".
                switch (priority) {
                    case Log.VERBOSE: {
                        subBuilder.append("VERBOSE");
                        break;
                    }
                    case Log.DEBUG: {
                        subBuilder.append("DEBUG");
                        break;
                    }
                    case Log.INFO: {
                        subBuilder.append("INFO");
                        break;
                    }
                    case Log.WARN: {
                        subBuilder.append("WARN");
                        break;
                    }
                    case Log.ERROR: {
                        subBuilder.append("ERROR");
                        break;
                    }
                    case Log.ASSERT: {
                        subBuilder.append("ASSERT");
                        break;
                    }
                    default:
                        subBuilder.append("null");
                }
                subBuilder.append("/").append(logRecord.tag).append(": ").append(logRecord.message);
                line = builder.append(subBuilder.toString()).toString();


                // If the Context has been collected, the line is dropped, but the record is still
                // recycled below.
                Context context = contextRef == null ? null : contextRef.get();
                if (context != null) {
                    if (file == null) {
                        file = new LogFile(context);
                    }
                    // An existing file with an open writer is reused as is, so the day in the file
                    // name is fixed when the file is opened.
                    boolean ready = file.writer != null && file.file.exists();
                    if (!ready) {
                        // 打开当天的日志文件，不存在则创建
                        String dir = config.logDir;
                        String prefix = config.filePrefix;
                        WeakReference<Context> fileContextRef = file.contextRef;
                        // Without file permissions nothing is opened and ready stays false, so
                        // this line is dropped and the next message tries again.
                        if (fileContextRef != null && PermissionUtils.hasPermissions(fileContextRef.get(), PermissionUtils.FILE_PERMISSIONS)) {
                            StringBuilder nameBuilder = new StringBuilder(prefix).append("-");
                            long nowadays = System.currentTimeMillis();
                            // With the default prefix this gives "aiLog-<day>.ailog".
                            String targetFile = nameBuilder.append(new SimpleDateFormat("yyyy-MM-dd").format(new Date(nowadays))).append(".ailog").toString();
                            file.file = new File(dir, targetFile);
                            // Missing directories are created first; if creation fails, both the
                            // writer and the file are cleared so the next message starts over.
                            if (!file.file.exists()) {
                                try {
                                    File logDirectory = new File(dir);
                                    if (!logDirectory.exists()) {
                                        logDirectory.mkdirs();
                                    }
                                    file.file.createNewFile();
                                } catch (IOException e) {
                                    String msg_ = e.getMessage();
                                    BufferedWriter oldWriter = file.writer;
                                    if (oldWriter != null) {
                                        try {
                                            oldWriter.close();
                                        } catch (IOException ex) {
                                            String closeMsg = ex.getMessage();
                                        }
                                    }
                                    file.writer = null;
                                    file.file = null;
                                }
                            }
                            // Any previous writer is closed before a new one is opened, so only
                            // one file handle is held.
                            if (file.file != null) {
                                BufferedWriter staleWriter = file.writer;
                                if (staleWriter != null) {
                                    try {
                                        staleWriter.close();
                                    } catch (IOException ex) {
                                        String closeMsg = ex.getMessage();
                                    }
                                    file.writer = null;
                                }
                                try {
                                    // Append mode keeps the earlier lines when a file is reopened
                                    // later the same day.
                                    file.writer = new BufferedWriter(new FileWriter(file.file, true));
                                    ready = true;
                                } catch (IOException e) {
                                    String msg_ = e.getMessage();
                                    BufferedWriter oldWriter = file.writer;
                                    if (oldWriter != null) {
                                        try {
                                            oldWriter.close();
                                        } catch (IOException ex) {
                                            String closeMsg = ex.getMessage();
                                        }
                                    }
                                    file.writer = null;
                                    file.file = null;
                                }
                            }
                        }
                    }
                    if (ready) {
                        BufferedWriter writer = file.writer;
                        if (writer != null) {
                            try {
                                writer.write(line);
                                file.writer.newLine();
                                // Flushing after every line passes each entry to the file at once
                                // instead of waiting for the buffer to fill.
                                file.writer.flush();
                            } catch (IOException e) {
                                String msg_ = e.getMessage();
                            }
                        }
                    }
                }
                // 回收可服用的LogRecord对象
                LogRecordPool pool = LogRecordPool.Holder.INSTANCE;
                // Fields are reset before the record goes back, so pooled records carry no old
                // text; the offer uses the same class lock that FileLogger polls under.
                logRecord.level = Log.VERBOSE;
                logRecord.timestamp = 0L;
                logRecord.tag = "";
                logRecord.message = "";
                logRecord.processThread = "";
                logRecord.packageName = "";
                synchronized (LogRecordPool.class) {
                    pool.pool.offer(logRecord);
                }
            }
        }
    }

}
