/*
 * Holds one process-wide coroutine scope on the IO dispatcher, plus a debug-log helper that writes
 * under a fixed tag.
 */
package com.quadalio.aihomework.utils;

import app.chat.LogUtil2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

public abstract class AppCoroutineScopes {

    /**
     * Shared scope built on the IO dispatcher.
     */
    public static final CoroutineScope scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getIO());

    /**
     * Every message goes under the same tag, whoever calls it.
     */
    public static final void logMessage(String msg) {
        LogUtil2.logDebug("KeyboardUtilNew", msg);
    }
}
