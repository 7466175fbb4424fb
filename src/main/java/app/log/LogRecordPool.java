/*
 * Shared pool of reusable LogRecord objects, held in a BoundedQueue built with 30; callers lock
 * LogRecordPool.class around each access.
 */
package app.log;

import app.util.BoundedQueue;

public class LogRecordPool {
    public LogRecordPool() {
    }

    public BoundedQueue<LogRecord> pool = new BoundedQueue<>(30);

    public static final class Holder {
        public static final LogRecordPool INSTANCE = new LogRecordPool();
    }
}
