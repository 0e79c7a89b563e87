/*
 * Countdown timer that ticks every second and drives a repurchase countdown view. Each tick passes
 * the remaining milliseconds to the view, then reports whole seconds and the view's format to a
 * shared two-argument callback. On finish, both receive zero.
 */
package com.quadalio.aihomework.views;

import android.os.CountDownTimer;

import kotlin.jvm.functions.Function2;

public final class RePurchaseCountdownTimer extends CountDownTimer {
    public final Function2 callback;
    public final RePurchaseCountdownTimerView timerView;

    public RePurchaseCountdownTimer(long j, RePurchaseCountdownTimerView rePurchaseCountdownTimerView) {
        // The total duration in milliseconds comes from the caller; the tick interval is fixed at
        // 1000 ms.
        super(j, 1000L);
        this.timerView = rePurchaseCountdownTimerView;
        this.callback = DialogFragmentHolder.INSTANCE;
    }
    @Override // android.os.CountDownTimer
    public final void onFinish() {
        int i = RePurchaseCountdownTimerView.STATIC_INIT;
        RePurchaseCountdownTimerView rePurchaseCountdownTimerView = this.timerView;
        rePurchaseCountdownTimerView.updateRemainingTime(0L);
        this.callback.invoke(0L, rePurchaseCountdownTimerView.countdownFormat);
    }
    @Override // android.os.CountDownTimer
    public final void onTick(long j) {
        int i = RePurchaseCountdownTimerView.STATIC_INIT;
        RePurchaseCountdownTimerView rePurchaseCountdownTimerView = this.timerView;
        rePurchaseCountdownTimerView.updateRemainingTime(j);
        // Integer division drops the fraction, so 59,999 ms left is reported as 59 seconds.
        this.callback.invoke(Long.valueOf(j / 1000), rePurchaseCountdownTimerView.countdownFormat);
    }
}
