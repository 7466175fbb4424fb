package app.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One shared pool for short background tasks, and the main thread's handler that their results
 * are posted to.
 */
public class TaskExecutor {
    public final ExecutorService executorService = Executors.newCachedThreadPool();
    public final Handler handler = new Handler(Looper.getMainLooper());

    private TaskExecutor() {
    }

    public static final class Holder {
        public static final TaskExecutor INSTANCE = new TaskExecutor();
    }
}
