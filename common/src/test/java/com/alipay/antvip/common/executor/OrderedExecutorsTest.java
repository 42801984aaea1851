/*
 * Checks that OrderedThreadPoolExecutor runs the tasks of one key one at a time and in submit
 * order while three keys compete for four pool threads. It also checks that a task that throws
 * reaches the thread factory's uncaught handler without stopping later tasks of its key. Each task
 * bumps a per-key running counter and appends its sequence number to a synchronized per-key list.
 * After shutdown, any overlap or reordering shows up in those results.
 */
package com.alipay.antvip.common.executor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alipay.antvip.common.thread.ThreadFactoryBuilder;

import java.lang.Thread.UncaughtExceptionHandler;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;

public class OrderedExecutorsTest {

    @Test
    public void tasksOfOneKeyRunOneAtATimeInOrder() throws Exception {
        // Counts handler calls; only seq 0 throws, so one call per key is expected.
        final AtomicInteger reported = new AtomicInteger();
        final OrderedThreadPoolExecutor executor = OrderedExecutors.newFixedThreadPool(4,
            new ThreadFactoryBuilder().setUncaughtExceptionHandler(new UncaughtExceptionHandler() {
                @Override
                public void uncaughtException(Thread t, Throwable e) {
                    reported.incrementAndGet();
                }
            }).build());
        final int keys = 3;
        // 3 keys times 200 tasks gives 600 tasks in all.
        final int perKey = 200;
        final List<List<Integer>> seen = new ArrayList<List<Integer>>();
        final AtomicInteger[] running = new AtomicInteger[keys];
        final AtomicInteger overlaps = new AtomicInteger();
        for (int k = 0; k < keys; k++) {
            seen.add(Collections.synchronizedList(new ArrayList<Integer>()));
            running[k] = new AtomicInteger();
        }
        // one submitting thread per key, all at once, so the keys interleave in the pool
        final CountDownLatch submitted = new CountDownLatch(keys);
        for (int k = 0; k < keys; k++) {
            final int key = k;
            new Thread() {
                @Override
                public void run() {
                    for (int i = 0; i < perKey; i++) {
                        final int seq = i;
                        executor.execute(new RunnableWithKey() {
                            @Override
                            public Object key() {
                                return "key-" + key;
                            }

                            @Override
                            public void run() {
                                try {
                                    // A count above 1 means another task of the same key is
                                    // running at that moment.
                                    if (running[key].incrementAndGet() > 1) {
                                        overlaps.incrementAndGet();
                                    }
                                    // The first task of each key throws so the handler path is
                                    // exercised; it returns before recording, which is why the
                                    // expected list starts at 1.
                                    if (seq == 0) {
                                        throw new IllegalStateException("must not stop the key");
                                    }
                                    seen.get(key).add(seq);
                                    // Yielding widens the window in which a second task of the
                                    // same key could slip in.
                                    Thread.yield();
                                } finally {
                                    // This sits in finally so the counter also drops when the task
                                    // throws; otherwise every later task of that key would count
                                    // as an overlap.
                                    running[key].decrementAndGet();
                                }
                            }
                        });
                    }
                    submitted.countDown();
                }
            }.start();
        }
        // This waits only for submission; the shutdown below still lets every queued task run
        // before termination.
        assertTrue(submitted.await(10, TimeUnit.SECONDS));
        executor.shutdown();
        assertTrue(executor.awaitTermination(10, TimeUnit.SECONDS));

        assertEquals(0, overlaps.get());
        // Expects 3: one throw per key, each reported once.
        assertEquals(keys, reported.get());
        for (int k = 0; k < keys; k++) {
            List<Integer> expected = new ArrayList<Integer>();
            for (int i = 1; i < perKey; i++) {
                expected.add(i);
            }
            assertEquals(expected, seen.get(k));
        }
    }
}
