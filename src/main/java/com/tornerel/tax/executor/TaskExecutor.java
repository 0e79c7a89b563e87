package com.tornerel.tax.executor;

import android.util.Log;

import com.tornerel.tax.BootstrapHolder;
import com.tornerel.tax.core.executor.db.RecordDao;

import codec.StringDecoder;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class TaskExecutor {
    public final String tag = BootstrapHolder.decode(new byte[]{}, new byte[]{});
    public ExecutorService executor;
    public RecordDao recordDao;
    private static final int CORE_POOL_SIZE = 4, MAX_POOL_SIZE = 8;

    public AtomicInteger completedCount = new AtomicInteger();

    public TaskExecutor() {
        executor = new ThreadPoolExecutor(
                CORE_POOL_SIZE,
                MAX_POOL_SIZE,
                30L,
                TimeUnit.SECONDS,
                new LinkedBlockingDeque<>(200),
                new RejectedExecutionHandler() {
                    @Override
                    public void rejectedExecution(Runnable runnable, ThreadPoolExecutor threadPoolExecutor) {
                        Log.e(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
        );

        recordDao = new RecordDao();
    }

    public static class Task2 {
        public String label;
        public int priority;
    }
}
