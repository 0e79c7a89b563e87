/*
 * Exposes one process-wide SharedHolder, created once when the class loads.
 */
package app.core;

import app.shared.SharedHolder;

/**
 * 应用全局共享实例
 */
public abstract class AppGlobals {

    public static final SharedHolder sharedLock = new SharedHolder();

}
