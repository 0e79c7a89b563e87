/*
 * Runs one of several framework tasks, picked by kind, for an activity, app-compat panels,
 * LiveData, the Room invalidation tracker, Lottie, Glide, a reference-queue cleaner, a tab host
 * and an OkHttp connection pool. Kind 6 and the else branch loop on the thread that runs them:
 * kind 6 never exits, and the pool loop returns only once the pool is empty. Kinds 2 and 3 use the
 * helper methods below: flushPending hands over a LiveData's pending value, and
 * getInvalidatedTableIds reads and resets Room's modification log. Kind 7 re-posts this same
 * runnable until the tab host has tabs.
 */
package androidx.activity

import android.database.sqlite.SQLiteException
import android.text.TextUtils
import android.util.Log
import androidx.appcompat.app.AppCompatDelegateImpl
import androidx.lifecycle.LiveData
import androidx.room.InvalidationTracker
import builders.HashSetBuilder
import cache.ResourceTracker
import cache.TrackedReference
import com.airbnb.lottie.LottieTask
import com.quadalio.aihomework.views.ModifiedFragmentTabHost
import okhttp3.internal.connection.RealConnection
import errors.ThrowableUtils
import framework.OpenHelper
import okhttp3.ConnectionPool
import sqlite.SimpleQuery
import util.IoUtils

class BackgroundWorkRunnable(val target: Any?, val kind: Int): Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                // Only an IllegalStateException whose message exactly matches the
                // after-onSaveInstanceState text is swallowed, so the action is dropped once state
                // is saved. Any other exception still propagates.
                try {
                    ComponentActivity.`access$001`(target as ComponentActivity)
                } catch (e: IllegalStateException) {
                    if (!TextUtils.equals(
                            e.message,
                            "Can not perform this action after onSaveInstanceState"
                        )
                    ) {
                        throw e
                    }
                }

            }

            1 -> {
                (target as AppCompatDelegateImpl).run {
                    // Each set bit in mInvalidatePanelMenuFeatures maps to one panel: bit 1 to panel 0, bit 4096 to 108.
                    // The flags are then cleared so the next request starts fresh.
                    if (mInvalidatePanelMenuFeatures and 1 != 0) {
                        doInvalidatePanelMenu(0)
                    }
                    if (mInvalidatePanelMenuFeatures and 4096 != 0) {
                        doInvalidatePanelMenu(108)
                    }
                    mInvalidatePanelMenuPosted = false;
                    mInvalidatePanelMenuFeatures = 0
                }
            }

            2 -> {
                flushPending()
            }

            3 -> {
                (target as InvalidationTracker).run {
                    // The close lock is taken before the check and released in the finally below
                    // on every path, including the early return when there is nothing to refresh.
                    val closeLock = database.closeLock
                    closeLock.lock()
                    var tableIds: Set<Int>
                    try {
                        // Proceeds only when ensureInitialization() holds, the pending flag can be atomically cleared
                        // from true to false, and no transaction is open; otherwise it returns
                        // without notifying observers.
                        if (ensureInitialization() && pendingRefresh.compareAndSet(true, false) && !database.inTransaction()) {
                            // The read and the reset of the invalidated flags share one
                            // transaction. It is marked successful only if getInvalidatedTableIds
                            // returns normally, and endTransaction in finally then commits or
                            // rolls back.
                            val database = (database.openHelper as OpenHelper).openDatabase()
                            database.beginTransaction()
                            try {
                                tableIds = getInvalidatedTableIds()
                                database.setTransactionSuccessful()
                            } finally {
                                database.endTransaction()
                            }
                        } else {
                            return
                        }
                    } catch (e: IllegalStateException) {
                        // A closed or failing database is logged and treated as having no
                        // invalidated tables, so no observer is notified on this pass.
                        Log.e("ROOM", "Cannot run invalidation tracker. Is the db closed?", e)
                        tableIds = emptySet()
                    } catch (e: SQLiteException) {
                        Log.e("ROOM", "Cannot run invalidation tracker. Is the db closed?", e)
                        tableIds = emptySet()
                    } finally {
                        closeLock.unlock()
                    }
                    if (tableIds.isNotEmpty()) {
                        // Observers are notified after closeLock is released, while holding observerMap's
                        // monitor so the observer map is not changed during iteration.
                        synchronized(observerMap) {
                            for (t in observerMap) {
                                t.value.notifyByTableInvalidStatus(tableIds)
                            }
                        }
                    }
                }
            }

            4 -> {
                (target as LottieTask<Any?>).run {
                    val v = result;
                    if (v != null) {
                        val t = v.value;
                        if (t != null) {
                            // Success listeners are copied before iterating, so a listener that
                            // changes the listener set from onResult does not alter the list being
                            // walked. A null result does nothing.
                            synchronized(this) {
                                val arrayList = ArrayList(successListeners);
                                for (s in arrayList) {
                                    s.onResult(t)
                                }
                            }
                        } else {
                            // When there is no value, the error is delivered instead.
                            notifyFailureListeners(v.exception)
                        }
                    }
                }
            }

            5 -> {
                (target as com.bumptech.glide.RequestManager).lifecycle.addListener(target)
            }

            6 -> {
                (target as ResourceTracker).run {
                    // Blocks on queue.remove() until a tracked reference is enqueued, then passes
                    // it to cleanUp. The loop has no exit, and an InterruptedException only
                    // restores the interrupt flag before the loop continues.
                    while (true) {
                        try {
                            cleanUp(queue.remove() as TrackedReference)
                        } catch (e: InterruptedException) {
                            Thread.currentThread().interrupt()
                        }
                    }
                }
            }

            7 -> {
                (target as ModifiedFragmentTabHost).run {
                    // With no tabs yet, the same runnable is posted to the view again after 100
                    // ms, so it retries until the tab list is non-empty.
                    if (tabs.size > 0) {
                        refreshTabs()
                    } else {
                        postDelayed(this@BackgroundWorkRunnable, 100)
                    }
                }
            }

            else -> {
                (target as ConnectionPool).run {
                    // Each pass scans all connections, then does one of three things: evicts one
                    // and rescans at once, waits until the next connection could expire, or
                    // returns when the pool holds no connections.
                    while (true) {
                        var delayNanos: Long
                        var knownIdleCount = 0
                        var runningCallsCount = 0
                        var longestIdleDurationNs: Long = Long.MIN_VALUE
                        var breakoutCall: RealConnection? = null
                        val now = System.nanoTime()
                        // Picks the connection idle the longest; it is evicted once it exceeds the
                        // keep-alive time or too many connections are idle.
                        val evict = synchronized(this) {
                            for (call in connections) {
                                // A result above zero from pruneAndCount marks the connection as
                                // still carrying calls. Only the remaining connections count as
                                // idle and compete for the longest idle time.
                                val idleDurationNs = pruneAndCount(call, now)
                                if (idleDurationNs > 0) {
                                    runningCallsCount++
                                    continue
                                }
                                knownIdleCount++
                                val duration = now - call.idleAtNanos
                                if (duration > longestIdleDurationNs) {
                                    longestIdleDurationNs = duration
                                    breakoutCall = call
                                }
                            }
                            delayNanos = keepAliveNanos
                            // Example with a 5-minute keep-alive and maxIdle 5: a single
                            // connection idle for 2 minutes gives a 3-minute wait. A connection
                            // idle for 6 minutes, or a sixth idle connection, sends the
                            // longest-idle one to removal instead.
                            if (longestIdleDurationNs < delayNanos && knownIdleCount <= maxIdle) {
                                if (knownIdleCount > 0) {
                                    delayNanos -= longestIdleDurationNs
                                } else if (runningCallsCount > 0) {
                                    // Every connection is in use: check again after the keep-alive time.
                                } else {
                                    // No connections at all: cleanupRunning is cleared, and -1
                                    // makes the check below return from the loop.
                                    cleanupRunning = false
                                    delayNanos = -1L
                                }
                                false
                            } else {
                                connections.remove(breakoutCall)
                                true
                            }
                        }
                        if (evict) {
                            try {
                                // The evicted socket is closed outside the pool lock. A zero delay
                                // makes the next pass start right away, to look for more to evict.
                                IoUtils.closeQuietly(breakoutCall!!.socket)
                            } catch (e: Throwable){
                                ThrowableUtils.handle(e)
                            }
                            delayNanos = 0L
                        }
                        if (delayNanos == -1L) return;
                        if (delayNanos > 0L) {
                            // The delay is split for Object.wait(ms, nanos), whose nanos part
                            // stays below one million: 1,500,000,500 ns becomes 1500 ms and 500
                            // ns.
                            val ms = delayNanos / 1000000L
                            val ns = delayNanos - 1000000L * ms
                            synchronized(this) {
                                // Waiting on the pool's own monitor releases it, so a notify on
                                // the pool can end the wait early. An interrupt is ignored, and
                                // the loop rescans.
                                try {
                                    (target as java.lang.Object).wait(ms, ns.toInt())
                                } catch (ex: InterruptedException) {
                                }

                            }
                        }
                    }
                }
            }
        }
    }

    // Takes the pending value under the lock and hands it over outside of it.
    private fun flushPending() {
        val t = target as LiveData<Any?>;
        // The pending value is swapped for LiveData.NOT_SET under the lock, so each value is taken exactly
        // once; setValue() is called outside the lock.
        val v = synchronized(t.mDataLock) {
            val pending = t.mPendingData
            t.mPendingData = LiveData.NOT_SET
            pending
        }
        t.setValue(v)
    }

    /**
     * Collects into a set the value in column 0 of every row flagged invalidated = 1, so repeated
     * ids appear once. When the set is not empty it runs the cleanup statement. Kind 3 calls it
     * inside its transaction and under the close lock.
     */
    fun getInvalidatedTableIds(): HashSetBuilder<Int> {
        val tracker = target as InvalidationTracker
        val builder = HashSetBuilder<Int>()
        tracker.database.query(
            SimpleQuery("SELECT * FROM room_table_modification_log WHERE invalidated = 1;")
        ).use { query ->
            while (query.moveToNext()) {
                builder.add(query.getInt(0))
            }
        }
        val tableIds = builder.build();
        if (!tableIds.backing.isEmpty()) {
            // The cleanup statement must exist whenever any table was invalidated; its execution
            // resets the flags so the same tables are not reported again.
            if (tracker.cleanupStatement == null) {
                throw IllegalStateException("Required value was null.")
            }
            val statement = tracker.cleanupStatement ?: throw IllegalArgumentException("Required value was null.")
            statement.execute()
        }
        return tableIds
    }
}
