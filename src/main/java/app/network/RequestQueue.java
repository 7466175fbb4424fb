/*
 * Singleton holding a FIFO queue of ReportRequests and one daemon thread that takes and runs them
 * in turn; being a daemon, the thread does not keep the process alive.
 */
package app.network;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * 上报队列: requests put here are sent one after another on a background thread.
 */
public class RequestQueue {
    public static final RequestQueue INSTANCE = new RequestQueue();

    public final BlockingQueue<ReportRequest> requests = new LinkedBlockingQueue<>();

    private RequestQueue() {
        Thread worker = new Thread(() -> {
            while (true) {
                try {
                    // take blocks until a request arrives; an interrupt ends the worker.
                    requests.take().run();
                } catch (InterruptedException e) {
                    return;
                }
            }
        }, "ReportRequestQueue");
        worker.setDaemon(true);
        worker.start();
    }
}
