/*
 * Holds one process-wide channel for passing events between coroutines.
 */
package com.quadalio.aihomework.utils;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ChannelKt;

public abstract class EventChannelHolder {

    /**
     * Uses the default buffered capacity; once the buffer is full, senders suspend until receivers
     * catch up.
     */
    public static final Channel eventChannel = ChannelKt.Channel(Channel.BUFFERED, BufferOverflow.SUSPEND, null);
}
