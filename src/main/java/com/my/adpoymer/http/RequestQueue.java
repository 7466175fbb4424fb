/*
 * Sends every HttpRequest through one process-wide single-thread executor, so queued requests run
 * in the order added and never overlap. A slow request delays every one behind it.
 */
package com.my.adpoymer.http;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs requests one after another on a background thread. */
public class RequestQueue {
    private static final RequestQueue INSTANCE = new RequestQueue();
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static RequestQueue getInstance() {
        return INSTANCE;
    }

    public void add(final HttpRequest request) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                request.execute();
            }
        });
    }
}
