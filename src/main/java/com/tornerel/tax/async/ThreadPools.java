/*
 * Holds lazily created, shared ThreadPoolExecutors sized from the processor count. Each getter
 * builds its pool on the first call and returns that same instance on later calls.
 */
package com.tornerel.tax.async;

import app.chat.LogUtil2;
import codec.StringDecoder;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Lazily created, shared thread pools.
 */
public class ThreadPools {

    public static final int cpuCount = Runtime.getRuntime().availableProcessors();
    /**
     * For 4 processors corePoolSize is 5 and maxPoolSize is 13.
     */
    public static final int corePoolSize = cpuCount + 1;
    public static final int maxPoolSize = cpuCount * 3 + 1;

    public static ExecutorService ioExecutor = null;

    public static ExecutorService cachedExecutor = null;

    public static ExecutorService fallbackExecutor = null;

    public static ExecutorService getIoExecutor() {
        if (ioExecutor == null) {
            LogUtil2.d(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + corePoolSize + StringDecoder.decode(new byte[]{}, new byte[]{}) + maxPoolSize);
            // Threads above the core count stop after 30 idle seconds, and the queue has no
            // capacity bound.
            ioExecutor = new ThreadPoolExecutor(corePoolSize, maxPoolSize, 30L,
                    TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
        }

        return ioExecutor;
    }

    public static ExecutorService getCachedExecutor() {
        if (cachedExecutor == null) {
            LogUtil2.d(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + corePoolSize + StringDecoder.decode(new byte[]{}, new byte[]{}) + maxPoolSize);
            // Same sizes as the I/O pool, but threads above the core count are kept for 60 idle
            // seconds.
            cachedExecutor = new ThreadPoolExecutor(corePoolSize, maxPoolSize, 60L,
                    TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
        }
        return cachedExecutor;
    }
}
