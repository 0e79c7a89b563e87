package com.tornerel.tax.async;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import com.tornerel.tax.util.Preconditions;
import app.chat.LogUtil2;
import codec.StringDecoder;

import java.util.concurrent.Executor;

/**
 * Utility class for a centralized point for handling AsyncTasks.
 */
public class TaskExecutor {
    public static Executor executor;
    public static Handler mainHandler;

    static {
        executor = AsyncTask.THREAD_POOL_EXECUTOR;
        mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * This starts the specified AsyncTask from the main application thread with the specified
     * parameters.
     *
     * @param task The {@code AsyncTask} to execute.
     * @param <P>  The type of the parameters used for this {@code AsyncTask}.
     * @param args The parameter values used for this task.
     */
    public static <P> void execute(final AsyncTask<P, ?, ?> task, final P... args) {
        Preconditions.checkNotNull(task, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Called off the main thread, the start is posted to the main thread.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            task.executeOnExecutor(executor, args);
        } else {
            LogUtil2.v(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    task.executeOnExecutor(executor, args);
                }
            });
        }
    }
}
