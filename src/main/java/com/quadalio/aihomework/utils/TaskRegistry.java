/*
 * Shared static state: two concurrent maps, a warm-up flag, and a scope whose dispatcher is the IO
 * pool limited to one task at a time.
 */
package com.quadalio.aihomework.utils;

import java.util.concurrent.ConcurrentHashMap;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

public abstract class TaskRegistry {
    public static final ConcurrentHashMap runningJobs = new ConcurrentHashMap();
    public static final ConcurrentHashMap pendingJobs = new ConcurrentHashMap();
    public static final CoroutineScope scope;
    public static boolean warmedUp;

    static {
        Dispatchers.getIO().getClass();
        // Parallelism 1 means at most one coroutine on this scope executes at any moment, though
        // they may interleave at suspension points.
        scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getIO().limitedParallelism(1, null));
    }
}
