/*
 * Names each thread it creates as t, a per-factory counter starting at 1, a dash and the pool
 * name, e.g. t1-io then t2-io.
 */
package com.dradenor.tp;

import androidx.annotation.NonNull;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 提供可读名称的线程命名方式
 */
public class CommonThreadFactory implements ThreadFactory {

    private final String threadPoolName; //线程池名称
    private final AtomicInteger threadId = new AtomicInteger(0); //线程编号

    /**
     * @param threadPoolName 线程池名称
     */
    public CommonThreadFactory(@NonNull String threadPoolName) {
        this.threadPoolName = threadPoolName;
    }

    private String getThreadName() {
        // incrementAndGet keeps the numbers distinct when threads are requested concurrently.
        return "t"+threadId.incrementAndGet()+ '-' + threadPoolName;
    }

    @Override
    public Thread newThread(@NonNull Runnable runnable) {
        return new Thread(runnable, getThreadName());
    }

}
