/*
 * Abstract base for timers that builds CoroutineCountDownTimer with zero for both long arguments
 * and null for the third.
 */
package com.quadalio.aihomework.views;

import com.quadalio.aihomework.utils.CoroutineCountDownTimer;

public abstract class TimerBase extends CoroutineCountDownTimer {
    protected TimerBase() {
        super(0L, 0L, null);
    }
}
