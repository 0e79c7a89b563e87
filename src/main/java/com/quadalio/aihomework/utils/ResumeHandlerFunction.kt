/*
 * On a login event with a positive timestamp, posts RetryRunnable(5) to the main thread with no
 * delay; other events do nothing.
 */
package com.quadalio.aihomework.utils

import tasks.RetryRunnable
import app.user.LoginStateChangedEvent

object ResumeHandlerFunction : Function1<LoginStateChangedEvent,Unit> {

    override fun invoke(p1: LoginStateChangedEvent) {
        //1.判断是不是登录状态
        if (p1.isLogin) {
            if (p1.timestamp > 0) {
                MainThreadUtil.postDelayedOnMainThread(0, RetryRunnable(5))
            }
        }
    }
}
