package com.quadalio.aihomework.utils;

public abstract class EventChannelHolder {

    /**
     * Shared event channel created once when the class loads.
     */
    public static final ze.j_2 eventChannel = com.syronix.baseutil.b_2.g(-2, null, 6);
}
