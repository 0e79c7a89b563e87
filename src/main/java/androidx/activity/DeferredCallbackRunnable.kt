package androidx.activity

import android.app.Activity
import android.app.Application
import android.app.Notification
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.os.Bundle
import androidx.recyclerview.widget.h0_2
import androidx.recyclerview.widget.m0_2
import androidx.work.impl.foreground.SystemForegroundService
import browser.NavigationRelay
import com.quadalio.aihomework.utils.SwipeDismissCallback
import core.PermissionResultCallback
import display.MessageDisplay
import fonts.FontRequestHolder
import intents.IntentHandler
import res.FontLoadCallback
import results.ImmediateResult

/**
 * Runs one of several deferred callbacks chosen by kind. The secondary constructors fix kind, for
 * example 7 for intent handling, 9 for showing a message and 5 for emoji init callbacks.
 */
class DeferredCallbackRunnable(val payload: Any?, val code: Int, val data: Any?, var kind:Int): Runnable {

    constructor(data:Any?, payload:Intent?, code:Int):this(payload, code, data, 7)

    constructor(payload: Any?, data: Any?, code: Int, kind: Int): this(payload, code, data, kind)

    constructor(data:Application?, payload:CharSequence?):this(payload, 0, data, 9)

    /**
     * Fails fast on a null callback, before any runnable is built.
     */
    constructor(callback: androidx.emoji2.text.j_2?, code: Int): this(
        listOf(callback ?: throw NullPointerException("initCallback cannot be null")),
        code,
        null
    )

    constructor(code: Int, callbacks: ArrayList<androidx.emoji2.text.j_2>?): this(callbacks, code, null)

    /**
     * The callback list is copied so later changes by the caller do not affect this run.
     */
    constructor(callbacks: List<androidx.emoji2.text.j_2>?, code: Int, throwable: Throwable?): this(
        throwable,
        code,
        ArrayList(callbacks ?: throw NullPointerException("initCallbacks cannot be null")),
        5
    )

    override fun run() {
        if (kind == 0) {
            val registry: androidx.activity.result.g_2 = payload as h_2
            val result = (data as ImmediateResult<*>).value
            // A request code with no registered key is dropped silently.
            val key = registry.b.get(code)
            if (key != null) {
                val callbackAndContract = registry.f.get(key)
                if (callbackAndContract != null) {
                    val callback = callbackAndContract.a
                    if (callback != null) {
                        // The callback gets the result only if the key was still in e, so it is
                        // delivered at most once.
                        if (registry.e.remove(key)) {
                            (callback as androidx.activity.result.b_2<Any?>).a(result)
                        }
                        return
                    }
                }
                // With no live callback, the result is stored in g so a later registration can
                // pick it up.
                registry.h.remove(key)
                registry.g.put(key, result)
            }

        } else if (kind == 1) {
            (payload as h_2).a(code, 0, Intent().setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST").putExtra(
                "androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION",
                data as IntentSender.SendIntentException
            ))

        } else if (kind == 2) {
            (payload as NavigationRelay).callback.onNavigationEvent(code, data as Bundle?)

        } else if (kind == 3) {
            val permissions = data as Array<String>
            // Every permission is reported with its current check result rather than the result of
            // a prompt.
            val grantResults = IntArray(permissions.size)
            val specifyTargetPackage = (payload as Activity).packageManager
            val packageName = payload.packageName
            for (i in permissions.indices) {
                grantResults[i] = specifyTargetPackage.checkPermission(permissions[i], packageName)
            }
            (payload as PermissionResultCallback).onRequestPermissionsResult(code, permissions, grantResults)

        } else if (kind == 4) {
            ((data as FontRequestHolder).callback as FontLoadCallback?)?.
                onFontRetrievalFailed(code)

        } else if (kind == 5) {
            val initCallbacks = data as MutableList<*>
            val size = initCallbacks.size
            // Code 1 calls b() on each callback; any other code calls a().
            if (code != 1) {
                for (i in 0 until size) {
                    (initCallbacks[i] as androidx.emoji2.text.j_2).a()
                }
            } else {
                for (i in 0 until size) {
                    (initCallbacks[i] as androidx.emoji2.text.j_2).b()
                }
            }

        } else if (kind == 6) {
            val recyclerViewDataObserver = payload as m0_2
            val recyclerView = recyclerViewDataObserver.r
            if (recyclerView != null && recyclerView.isAttachedToWindow) {
                val viewHolder = data as h0_2
                // Proceeds only if the holder is not already handled (D) and still has an adapter
                // position.
                if (!viewHolder.D && viewHolder.x.absoluteAdapterPosition != -1) {
                    // While the item animator is running, this runnable is posted again and
                    // retried later.
                    if (recyclerViewDataObserver.r.itemAnimator != null && recyclerViewDataObserver.r.itemAnimator
                            .f()
                    ) {
                        recyclerViewDataObserver.r.post(this)
                        return
                    }
                    val for_start = recyclerViewDataObserver.p
                    val size2 = for_start.size
                    for (i in 0 until size2) {
                        // A recover animation that has not finished (E false) also defers the
                        // removal.
                        if (!(for_start[i] as h0_2).E) {
                            recyclerViewDataObserver.r.post(this)
                            return
                        }
                    }
                    // All recover animations are done: remove the swiped item.
                    val callback = recyclerViewDataObserver.m as SwipeDismissCallback
                    val adapterPosition = viewHolder.x.adapterPosition
                    val host = callback.host
                    // The item is removed from the list before notifying the adapter, so the index
                    // and the notification stay in step.
                    host.items.removeAt(adapterPosition)
                    host.adapter.notifyItemRemoved(adapterPosition)
                }
            }

        } else if (kind == 7) {
            (data as IntentHandler).handle(code, payload as Intent?)

        } else if (kind == 8) {
            (payload as SystemForegroundService).x.notify(code, data as Notification?)

        } else {
            MessageDisplay.show(data as Context?, code, payload as CharSequence?)
        }
    }
}
