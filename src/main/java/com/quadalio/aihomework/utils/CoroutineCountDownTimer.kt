/*
 * Abstract countdown run by a coroutine in the given scope: start() launches
 * CountDownTickCoroutine, which reads and updates the shared remains, stop and timerJob fields and
 * calls the subclass's onTick and onFinish.
 */
package com.quadalio.aihomework.utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

abstract class CoroutineCountDownTimer(
    private val duration: Long,
    internal val interval: Long,
    val scope: CoroutineScope,
) {
    companion object {
        const val TAG = "CountDownTimer"
    }

    /**
     * Never reset here, so a later start() resumes from whatever time is left.
     */
    internal var remains = duration
    internal var timerJob: Job? = null
    internal var stop = false

    abstract fun onTick(millisUntilFinished: Long)
    abstract fun onFinish()
    fun cancel() {
        runCatching {
            stop = true
            timerJob?.cancel()
            timerJob = null
        }
    }

    fun start() {
        timerJob = scope.launch {
            CountDownTickCoroutine(this@CoroutineCountDownTimer)
        }
    }
}
