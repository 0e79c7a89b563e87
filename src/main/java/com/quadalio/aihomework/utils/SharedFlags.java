/*
 * Holds one process-wide AtomicBoolean that starts false, for lock-free shared state.
 */
package com.quadalio.aihomework.utils;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class SharedFlags {

    public static final AtomicBoolean flag = new AtomicBoolean(false);
}
