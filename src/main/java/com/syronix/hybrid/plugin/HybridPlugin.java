/*
 * Base plugin type that adds an action-name constant and a process-wide source of request codes,
 * with the counter created lazily under double-checked locking.
 */
package com.syronix.hybrid.plugin;

import com.baidu.homework.activity.web.actions.WebAction;

import java.util.concurrent.atomic.AtomicInteger;

public class HybridPlugin extends Plugin {
    /**
     * JS端传递业务数据给native时的Action
     */
    protected static final String ACTION_BUSINESS_DATA = "businessData";
    private static volatile AtomicInteger atomicInteger;
    public HybridPlugin() {
    }

    /**
     * The first call creates the counter at 1 and returns 2, and each later call returns the next
     * integer.
     */
    public static int generateRequestCode() {
        if (atomicInteger == null) {
            synchronized (WebAction.class) {
                if (atomicInteger == null) {
                    atomicInteger = new AtomicInteger(1);
                }
            }
        }
        return atomicInteger.incrementAndGet();
    }
}
