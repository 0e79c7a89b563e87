/*
 * Timer backed by System.nanoTime and labelled ns; only differences between readings are
 * meaningful.
 */
package com.dradenor.trace;

class Api16NanoTimer implements Timer {

    public Api16NanoTimer() {
    }

    @Override
    public long currentTime() {
        return System.nanoTime();
    }

    @Override
    public String unitName() {
        return "ns";
    }
}
