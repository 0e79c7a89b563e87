package com.quadalio.aihomework.utils;

import app.chat.LogUtil2;

public abstract class AppCoroutineScopes {

    /**
     * Shared scope built on the ye.r0_2.b dispatcher.
     */
    public static final cf.e_2 scope = p4.j_2.a(ye.r0_2.b);

    public static final void logMessage(String msg) {
        // Every message is written under the "KeyboardUtilNew" tag.
        LogUtil2.logDebug("KeyboardUtilNew", msg);
    }
}
