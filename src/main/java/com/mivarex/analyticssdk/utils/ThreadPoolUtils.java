/*
 * Offers a lazily created shared thread pool and a separate one-off single-thread runner. execute
 * builds the pool on first use through createThreadPool. shutdown and shutdownNow act only once
 * the pool exists. executeSingle never touches the pool.
 */
package com.mivarex.analyticssdk.utils;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
* <p>Description: 对外暴露execute的线程池工具</p>
**/
public class ThreadPoolUtils {
    private static volatile ThreadPoolExecutor mThreadPool;

    // 最大线程数
    private final static int DEFAULT_MAX_SIZE = 10;
    // 核心线程数
    private final static int DEFAULT_CORE_SIZE = 5;
    // 线程的空闲时间
    private static final int DEFAULT_KEEPALIVE_TIME = 0;
    // 线程池任务等待队列
    private final static int DEFAULT_QUEUE_SIZE = 5;

    /**
     * Tasks first fill 5 core threads, then 5 queue slots, then up to 5 extra threads (10 in all).
     * A 16th concurrent task makes the policy drop the oldest queued task without notice. With a
     * keep-alive of 0 seconds, extra threads end as soon as they are idle.
     */
    private static void createThreadPool() {
        if (mThreadPool == null) {
            synchronized (ThreadPoolUtils.class) {
                // The second null check, made under the lock, stops two threads that both saw null
                // from each building a pool.
                if (mThreadPool == null) {
                    mThreadPool = new ThreadPoolExecutor(
                            DEFAULT_CORE_SIZE
                            , DEFAULT_MAX_SIZE
                            , DEFAULT_KEEPALIVE_TIME
                            , TimeUnit.SECONDS
                            , new ArrayBlockingQueue<Runnable>(DEFAULT_QUEUE_SIZE)
                            , new ThreadPoolExecutor.DiscardOldestPolicy());// 丢弃掉等待最久的任务
                }
            }
        }
    }

    static public void execute(Runnable runnable) {
        if (mThreadPool == null) {
            createThreadPool();
        }
        mThreadPool.execute(runnable);
    }

    static public void shutdown() {
        if (mThreadPool == null) {
            return;
        }
        // mThreadPool stays set after shutdown. Later execute calls reach DiscardOldestPolicy,
        // which discards tasks silently once the pool is shut down.
        mThreadPool.shutdown();
    }

    static public void shutdownNow() {
        if (mThreadPool == null) {
            return;
        }
        mThreadPool.shutdownNow();
    }

    static public void executeSingle(Runnable runnable) {
        // Each call gets a new executor. Calling shutdown right after execute still lets the task
        // finish, and then the thread exits. Separate calls run on separate threads in no fixed
        // order.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(runnable);
        executor.shutdown();
    }
}
