/*
 * Lazily creates one process-wide cached thread pool, used for example by AdCheckUtil's tracking
 * pings. Unlike RequestQueue, its tasks run concurrently, with threads made on demand and idle
 * ones reused; the Context argument is ignored.
 */
package com.my.adpoymer.net;

import android.content.Context;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The SDK's worker threads for config loading, requests and reports.
 */
public class HttpClient {
    private static HttpClient instance;
    private final ExecutorService executor = Executors.newCachedThreadPool();

    private HttpClient() {
    }

    public static synchronized HttpClient getInstance(Context context) {
        if (instance == null) instance = new HttpClient();
        return instance;
    }

    public ExecutorService getExecutor() {
        return executor;
    }
}
