/*
 * Delivers a deferred callback result: a payload, an int code and a data value are stored at
 * construction, and run() picks the receiver by kind. The secondary constructors fix the kind and
 * put their arguments into the primary order of payload, code, data, kind. The EmojiCompat
 * constructors use kind 5, with a copied callback list in data and the failure Throwable in
 * payload. Kinds 0 to 8 each have their own branch. Kind 9, set by the Application constructor,
 * and every other value fall through to MessageDisplay.show.
 */
package androidx.activity

import android.app.Activity
import android.app.Application
import android.app.Notification
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.os.Bundle
import androidx.activity.result.ActivityResultRegistry
import androidx.emoji2.text.EmojiCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.work.impl.foreground.SystemForegroundService
import browser.NavigationRelay
import com.quadalio.aihomework.utils.SwipeDismissCallback
import core.PermissionResultCallback
import display.MessageDisplay
import fonts.FontRequestHolder
import intents.IntentHandler
import res.FontLoadCallback
import results.ImmediateResult

class DeferredCallbackRunnable(val payload: Any?, val code: Int, val data: Any?, var kind:Int): Runnable {

    /**
     * Kind 7: payload is the Intent, and data is the IntentHandler that receives the code and that
     * Intent.
     */
    constructor(data:Any?, payload:Intent?, code:Int):this(payload, code, data, 7)

    /**
     * Sets the same fields as the primary constructor, but takes data before code in its argument
     * list.
     */
    constructor(payload: Any?, data: Any?, code: Int, kind: Int): this(payload, code, data, kind)

    constructor(data:Application?, payload:CharSequence?):this(payload, 0, data, 9)

    /**
     * Wraps a single callback in a one-element list and reports the code with no Throwable. A null
     * callback throws before anything is stored.
     */
    constructor(callback: EmojiCompat.InitCallback?, code: Int): this(
        listOf(callback ?: throw NullPointerException("initCallback cannot be null")),
        code,
        null
    )

    constructor(code: Int, callbacks: ArrayList<EmojiCompat.InitCallback>?): this(callbacks, code, null)

    /**
     * The callback list is copied, so later changes to the caller's list do not change who is
     * notified. A null list throws NullPointerException.
     */
    constructor(callbacks: List<EmojiCompat.InitCallback>?, code: Int, throwable: Throwable?): this(
        throwable,
        code,
        ArrayList(callbacks ?: throw NullPointerException("initCallbacks cannot be null")),
        5
    )

    override fun run() {
        if (kind == 0) {
            // The registry hands the result to a live callback once, or keeps it for a later
            // registration; a request code with no registered key is dropped silently.
            (payload as ActivityResultRegistry).dispatchResult(code, (data as ImmediateResult<*>).value)

        } else if (kind == 1) {
            (payload as ActivityResultRegistry).dispatchResult(code, 0, Intent().setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST").putExtra(
                "androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION",
                data as IntentSender.SendIntentException
            ))

        } else if (kind == 2) {
            (payload as NavigationRelay).callback.onNavigationEvent(code, data as Bundle?)

        } else if (kind == 3) {
            // Grant results come from the current permission state of this activity's own package,
            // one per requested permission in the same order. They are passed with the request
            // code to the activity, which must also implement PermissionResultCallback.
            val permissions = data as Array<String>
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
            // Code 1 (loaded) tells each callback it is initialized; any other code passes the failure.
            if (code != 1) {
                for (i in 0 until size) {
                    (initCallbacks[i] as EmojiCompat.InitCallback).onFailed(payload as Throwable?)
                }
            } else {
                for (i in 0 until size) {
                    (initCallbacks[i] as EmojiCompat.InitCallback).onInitialized()
                }
            }

        } else if (kind == 6) {
            val recyclerViewDataObserver = payload as ItemTouchHelper
            val recyclerView = recyclerViewDataObserver.mRecyclerView
            // Nothing happens once the RecyclerView is detached or null.
            if (recyclerView != null && recyclerView.isAttachedToWindow) {
                val viewHolder = data as ItemTouchHelper.RecoverAnimation
                // Proceeds only if the holder is not already handled (mOverridden) and still has an adapter
                // position.
                if (!viewHolder.mOverridden && viewHolder.mViewHolder.absoluteAdapterPosition != -1) {
                    // While the item animator is running, this same runnable is posted again to
                    // the RecyclerView, so the removal waits for a later pass.
                    if (recyclerViewDataObserver.mRecyclerView.itemAnimator != null && recyclerViewDataObserver.mRecyclerView.itemAnimator
                            .isRunning
                    ) {
                        recyclerViewDataObserver.mRecyclerView.post(this)
                        return
                    }
                    val for_start = recyclerViewDataObserver.mRecoverAnimations
                    val size2 = for_start.size
                    for (i in 0 until size2) {
                        // A recover animation that has not finished (mEnded false) also defers the
                        // removal.
                        if (!(for_start[i] as ItemTouchHelper.RecoverAnimation).mEnded) {
                            recyclerViewDataObserver.mRecyclerView.post(this)
                            return
                        }
                    }
                    // All recover animations are done: remove the swiped item.
                    val callback = recyclerViewDataObserver.mCallback as SwipeDismissCallback
                    // The same adapter position is used to remove the item from the host's list
                    // and to notify the adapter, which keeps the two in step.
                    val adapterPosition = viewHolder.mViewHolder.adapterPosition
                    val host = callback.host
                    host.items.removeAt(adapterPosition)
                    host.adapter.notifyItemRemoved(adapterPosition)
                }
            }

        } else if (kind == 7) {
            (data as IntentHandler).handle(code, payload as Intent?)

        } else if (kind == 8) {
            (payload as SystemForegroundService).mNotificationManager.notify(code, data as Notification?)

        } else {
            // Kind 9 and any kind without its own branch: data is the Context, and payload is the
            // text shown with the code.
            MessageDisplay.show(data as Context?, code, payload as CharSequence?)
        }
    }
}
