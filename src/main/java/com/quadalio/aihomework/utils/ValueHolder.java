/*
 * Wraps one immutable int behind the Marker interface.
 */
package com.quadalio.aihomework.utils;

public final class ValueHolder implements Marker {
    public final int value;

    public ValueHolder(int value) {
        this.value = value;
    }
}
