/*
 * A thread pool that keeps order per key: tasks that are RunnableWithKey with equal keys run one
 * at a time, in the order they were submitted, while tasks with other keys run in parallel. Each
 * key with pending tasks has its own queue, drained by one pool task at a time; other runnables go
 * straight to the pool.
 */
package com.alipay.antvip.common.executor;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 按键保序的线程池
 */
public class OrderedThreadPoolExecutor extends ThreadPoolExecutor {

    /**
     * Pending tasks per key; a key is present exactly while a drainer for it is queued or running.
     */
    private final Map<Object, LinkedList<Runnable>> keyQueues = new HashMap<Object, LinkedList<Runnable>>();

    public OrderedThreadPoolExecutor(int corePoolSize, int maximumPoolSize, long keepAliveTime,
                                     TimeUnit unit, BlockingQueue<Runnable> workQueue) {
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue);
    }

    public OrderedThreadPoolExecutor(int corePoolSize, int maximumPoolSize, long keepAliveTime,
                                     TimeUnit unit, BlockingQueue<Runnable> workQueue,
                                     ThreadFactory threadFactory) {
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, threadFactory);
    }

    @Override
    public void execute(Runnable command) {
        if (!(command instanceof RunnableWithKey)) {
            super.execute(command);
            return;
        }
        final Object key = ((RunnableWithKey) command).key();
        synchronized (keyQueues) {
            LinkedList<Runnable> queue = keyQueues.get(key);
            if (queue != null) {
                // A drainer for this key is pending and will reach this task in turn.
                queue.add(command);
                return;
            }
            queue = new LinkedList<Runnable>();
            queue.add(command);
            keyQueues.put(key, queue);
        }
        try {
            super.execute(new Drainer(key));
        } catch (RuntimeException e) {
            synchronized (keyQueues) {
                keyQueues.remove(key);
            }
            throw e;
        }
    }

    /**
     * Runs the tasks of one key in order until its queue is empty, then forgets the key.
     */
    private class Drainer implements Runnable {

        private final Object key;

        Drainer(Object key) {
            this.key = key;
        }

        @Override
        public void run() {
            while (true) {
                Runnable task;
                synchronized (keyQueues) {
                    LinkedList<Runnable> queue = keyQueues.get(key);
                    task = queue.peek();
                    if (task == null) {
                        keyQueues.remove(key);
                        return;
                    }
                }
                try {
                    task.run();
                } catch (Throwable t) {
                    // Reported like an uncaught failure, but the key's later tasks still run.
                    Thread current = Thread.currentThread();
                    current.getUncaughtExceptionHandler().uncaughtException(current, t);
                }
                synchronized (keyQueues) {
                    keyQueues.get(key).poll();
                }
            }
        }
    }
}
