package com.tornerel.tax.executor;

import codec.StringDecoder;

public class ExecutorTask implements Runnable {
    public final String key;
    public final TaskExecutor owner;

    public ExecutorTask(TaskExecutor owner, String key) {
        this.owner = owner;
        this.key = key;
    }

    @Override
    public void run() {
        try {
            String s = StringDecoder.decode(new byte[]{}, new byte[]{});
            s = key;
            String e = owner.tag;

            // Stores the key, then counts the task as completed
            long id = owner.recordDao.insertRecord(key);

            StringDecoder.decode(new byte[]{}, new byte[]{});
            owner.completedCount.incrementAndGet();
            String x = owner.tag;
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
    }
}
