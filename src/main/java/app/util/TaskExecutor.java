package app.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One shared pool for short background tasks.
 */
public class TaskExecutor {
    public final ExecutorService executorService = Executors.newCachedThreadPool();

    private TaskExecutor() {
    }

    public static final class Holder {
        public static final TaskExecutor INSTANCE = new TaskExecutor();
    }
}
