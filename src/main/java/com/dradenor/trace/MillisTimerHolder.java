/*
 * Holds one shared MillisTimer, created when this class is first initialized.
 */
package com.dradenor.trace;

class MillisTimerHolder {
    static final Timer sTimer = new MillisTimer();

    public MillisTimerHolder() {
    }
}
