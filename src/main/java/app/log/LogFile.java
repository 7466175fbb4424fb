/*
 * Holds the open log file, its appending writer and a weak Context, all managed by LogWriter.
 */
package app.log;

import android.content.Context;

import java.io.BufferedWriter;
import java.io.File;
import java.lang.ref.WeakReference;

public class LogFile {
    public File file;
    public WeakReference<Context> contextRef;
    public BufferedWriter writer;

    public LogFile(Context context) {
        contextRef = new WeakReference<>(context);
    }
}
