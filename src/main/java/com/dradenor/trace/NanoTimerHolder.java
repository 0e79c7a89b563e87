/*
 * Holds one shared Api16NanoTimer, created when this class first initializes.
 */
package com.dradenor.trace;

class NanoTimerHolder {

    static final Timer sTimer = new Api16NanoTimer();

    public NanoTimerHolder() {
    }
}
