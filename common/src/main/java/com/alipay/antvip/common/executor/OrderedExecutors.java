/*
 * Static factories that return OrderedThreadPoolExecutor instances. Each uses the same core size,
 * maximum size, keep-alive time and queue as the JDK fixed, single-thread and cached pools. Every
 * variant has an overload that takes a ThreadFactory, for callers who need to name or configure
 * the worker threads.
 */
package com.alipay.antvip.common.executor;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

/**
 * 顺序线程池
 * 
 * 
 */
public class OrderedExecutors {
    /**
     * Core and maximum are both nThreads. Keep-alive applies only to threads above the core size,
     * and core equals max here, so the zero value has no effect. Once all threads are busy, the
     * unbounded LinkedBlockingQueue holds new tasks.
     */
    public static OrderedThreadPoolExecutor newFixedThreadPool(int nThreads) {
        return new OrderedThreadPoolExecutor(nThreads, nThreads,
                                             0L, TimeUnit.MILLISECONDS,
                                             new LinkedBlockingQueue<Runnable>());
    }

    public static OrderedThreadPoolExecutor newFixedThreadPool(int nThreads, ThreadFactory threadFactory) {
        return new OrderedThreadPoolExecutor(nThreads, nThreads,
                                             0L, TimeUnit.MILLISECONDS,
                                             new LinkedBlockingQueue<Runnable>(),
                                             threadFactory);
    }

    /**
     * At most one worker thread. Tasks wait in the unbounded queue while it is busy.
     */
    public static OrderedThreadPoolExecutor newSingleThreadExecutor() {
        return new OrderedThreadPoolExecutor(1, 1,
                                             0L, TimeUnit.MILLISECONDS,
                                             new LinkedBlockingQueue<Runnable>());
    }

    public static OrderedThreadPoolExecutor newSingleThreadExecutor(ThreadFactory threadFactory) {
        return new OrderedThreadPoolExecutor(1, 1,
                                             0L, TimeUnit.MILLISECONDS,
                                             new LinkedBlockingQueue<Runnable>(),
                                             threadFactory);
    }

    /**
     * No core threads and an effectively unlimited maximum. The SynchronousQueue stores nothing,
     * so each task goes to an idle thread or starts a new one. Idle threads end after 60 seconds.
     */
    public static OrderedThreadPoolExecutor newCachedThreadPool() {
        return new OrderedThreadPoolExecutor(0, Integer.MAX_VALUE,
                                             60L, TimeUnit.SECONDS,
                                             new SynchronousQueue<Runnable>());
    }

    public static OrderedThreadPoolExecutor newCachedThreadPool(ThreadFactory threadFactory) {
        return new OrderedThreadPoolExecutor(0, Integer.MAX_VALUE,
                                             60L, TimeUnit.SECONDS,
                                             new SynchronousQueue<Runnable>(),
                                             threadFactory);
    }

    /**
     * The private constructor stops other classes from creating instances of this static factory
     * holder.
     */
    private OrderedExecutors() { }
}
