package com.quadalio.aihomework.utils;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Shared job maps, plus a scope limited to one task at a time so registry work runs in order.
 */
public abstract class TaskRegistry {
    public static final ConcurrentHashMap runningJobs = new ConcurrentHashMap();
    public static final ConcurrentHashMap pendingJobs = new ConcurrentHashMap();
    public static final cf.e_2 scope;
    public static boolean warmedUp;

    static {
        ye.r0_2.b.getClass();
        // limitedParallelism(1) keeps work on this scope from overlapping.
        scope = p4.j_2.a(ef.k_2.n.limitedParallelism(1));
    }
}
