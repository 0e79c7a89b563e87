/*
 * Provides two shared handlers created when the class loads: one bound to the main looper and one
 * bound to a dedicated background HandlerThread. Helpers post runnables to either handler,
 * immediately or after a delay in milliseconds.
 */
package com.tornerel.tax.util;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import codec.StringDecoder;

public class HandlerUtil {

    public static final Handler workerHandler;
    public static final Handler mainHandler;

    static {
        mainHandler = new Handler(Looper.getMainLooper());

        HandlerThread thread = new HandlerThread(StringDecoder.decode(new byte[]{}, new byte[]{-113, 62}));
        // The thread must be started before getLooper, which blocks until the new thread's looper
        // is ready.
        thread.start();
        workerHandler = new Handler(thread.getLooper());
    }

    public static void postToWorkerDelayed(Runnable runnable, long delay) {
        if (workerHandler != null) {
            workerHandler.postDelayed(runnable, delay);
        }
    }

    public static void postToMain(Runnable runnable) {
        if (mainHandler != null) {
            mainHandler.post(runnable);
        }
    }


    public static void postToMainDelayed(Runnable runnable, long delay) {
        if (mainHandler != null) {
            mainHandler.postDelayed(runnable, delay);
        }
    }
}
