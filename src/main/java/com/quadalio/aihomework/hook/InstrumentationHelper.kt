/*
 * Swaps the process's Instrumentation for a new ATInstrumentation through reflection, so later
 * activity launches go through its class-name mapping.
 */
package com.quadalio.aihomework.hook

import android.annotation.SuppressLint

import com.tencent.mars.xlog.Log

object InstrumentationHelper {
    private const val TAG = "InstrumentationHelper"

    /**
     * 进行hook
     */
    @SuppressLint("PrivateApi")
    fun hook() {
        // Any reflection failure is caught and logged, and the existing Instrumentation stays in
        // place.
        kotlin.runCatching {
            val activityThreadClass = Class.forName("android.app.ActivityThread")
            val sCurrentActivityThread = activityThreadClass.getDeclaredMethod("currentActivityThread")
            sCurrentActivityThread.isAccessible = true
            // currentActivityThread is static, so it is invoked with a null receiver.
            val activityThread = sCurrentActivityThread.invoke(null)
            val mInstrumentation = activityThreadClass.getDeclaredField("mInstrumentation")
            mInstrumentation.isAccessible = true
            // Only launches after this call see the new instance; activities already created are
            // not touched.
            mInstrumentation.set(activityThread, ATInstrumentation())
        }.exceptionOrNull()?.let {
            Log.e(TAG, "hook error: ${it.message}")
        }
    }
}
