/*
 * Loop body of CoroutineCountDownTimer: it ticks with the time left, waits one interval and
 * subtracts it, so 3000 with interval 1000 ticks at 3000, 2000 and 1000.
 */
package com.quadalio.aihomework.utils

import kotlinx.coroutines.delay

internal suspend fun CountDownTickCoroutine(self: CoroutineCountDownTimer) {
    runCatching {
        while (self.remains > 0 && !self.stop) {
            self.onTick(self.remains)
            delay(self.interval)
            self.remains = self.remains.minus(self.interval)
        }
        // onFinish is skipped after cancel(), which sets stop and clears timerJob.
        if (!self.stop && self.timerJob?.isActive == true) {
            self.onFinish()
        }
    }
}
