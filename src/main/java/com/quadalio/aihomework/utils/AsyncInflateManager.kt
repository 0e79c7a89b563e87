/*
 * Inflates data bindings ahead of time on a background coroutine, so a screen can pick up a ready
 * binding. Every key in countDownLatchMap needs an AsyncBindingItem under the same key in
 * bindingMap. asyncInflateBindings fills each item's binding and then counts that key's latch
 * down, even when inflation throws. A waiter on the latch is therefore always released, but may
 * find a null binding. Only the chat key is set up, both at start and after reset.
 */
package com.quadalio.aihomework.utils

import android.content.Context
import android.os.Looper
import android.util.Log
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.quadalio.aihomework.R
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.util.concurrent.CountDownLatch

object AsyncInflateManager {

    const val TAG = "AsyncInflateManager"

    const val chat = "mainChat"

    const val mine = "mine"

    const val discover = "discover"

    /**
     * Set on the first call so later calls return at once, until reset clears it.
     */
    var flag = false

    val countDownLatchMap = mutableMapOf(
        chat to CountDownLatch(1)
    )

    val bindingMap = mutableMapOf<String, AsyncBindingItem<ViewDataBinding>>(
        chat to AsyncBindingItem(
            inflateKey = chat,
            layoutResId = R.layout.fragment_chat
        )
    )

    fun asyncInflateBindings(context: Context) {
        if (flag) return
        flag = true
        GlobalScope.launch {
            // Views may need a Looper on the thread that builds them, so one is prepared here if
            // this background thread has none.
            if (Looper.myLooper() == null) {
                Looper.prepare()
            }
            var startTimeMillis = System.currentTimeMillis()
            countDownLatchMap.forEach { entry ->
                try {
                    // Inflates through BasicInflater with no parent and without attaching; the !!
                    // assumes every latch key has a matching binding item.
                    bindingMap[entry.key]!!.binding =
                        DataBindingUtil.inflate(
                            BasicInflater(context), bindingMap[entry.key]!!.layoutResId,
                            null, false
                        )
                } catch (e: Exception) {
                    Log.e(TAG, "asyncInflateBindings: Exception ->$e")
                    e.printStackTrace()
                    Log.e(TAG, "asyncInflateBindings: Exception ->$Unit")
                }
                // Placed after the try, so the latch opens whether or not inflation succeeded.
                entry.value.countDown()
            }
            Log.e(TAG, "asyncInflateBindings: cost ->${System.currentTimeMillis() - startTimeMillis}")
        }
    }

    /**
     * Drops earlier bindings and latches and recreates the chat entry with an unopened latch, so
     * the next asyncInflateBindings call inflates again.
     */
    fun reset() {
        flag = false
        countDownLatchMap.clear()
        bindingMap.clear()
        countDownLatchMap[chat] = CountDownLatch(1)
        bindingMap[chat] = AsyncBindingItem(
            inflateKey = chat,
            layoutResId = R.layout.fragment_chat
        )
    }
}
