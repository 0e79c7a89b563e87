/*
 * Runs one deferred action against a single target, chosen by the kind number given at
 * construction, so the object can be posted as a plain Runnable. Each branch casts target to the
 * type it expects. A mismatched target and kind, or a null target, makes that cast throw when the
 * runnable runs. Kinds 3 and 4 route their work through CrashGuard: the work is skipped while
 * CrashGuard reports that class as disabled, and any Throwable it raises goes to CrashGuard.handle
 * instead of the caller. A kind with no branch does nothing.
 */
package androidx.activity

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import analytics.FlushScheduler
import app.analytics2.FlushTrigger
import chat.MainChatFragment
import com.quadalio.aihomework.utils.NetworkObserver
import coroutines.CoroutineUtils
import coroutines.DispatcherPool
import ad.interstitial.NativeAdLoader
import app.launch2.MainViewModel
import app.launch2.RequestAppConfigCoroutine
import app.crash.CrashGuard
import tracking.TrackingWorker

class ActivityActionRunnable(val target: Any?, val kind: Int): Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                (target as ComponentActivity).invalidateMenu()
            }

            3 -> {
                (target as FlushTrigger).run {
                    val tag = FlushScheduler.TAG;
                    if (!CrashGuard.isDisabled(FlushScheduler::class.java)) {
                        try {
                            FlushScheduler.flush(this)
                        } catch (e: Throwable) {
                            CrashGuard.handle(FlushScheduler::class.java, e)
                        }
                    }
                }
            }

            4 -> {
                (target as TrackingWorker).run {
                    if (!CrashGuard.isDisabled(TrackingWorker::class.java)) {
                        try {
                            process()
                        } catch (e: Throwable) {
                            CrashGuard.handle(TrackingWorker::class.java, e)
                        }
                    }
                }
            }

            7 -> {
                // Cancels every notification this application has posted, through the notification
                // system service.
                val notificationManager = (target as Application).getSystemService(
                    Context.NOTIFICATION_SERVICE
                ) as NotificationManager
                notificationManager.cancelAll()
            }

            8 -> {
                (target as MainViewModel).run {
                    val params = MainViewModel.defaultParams;
                    // Starts RequestAppConfigCoroutine for this view model in the scope
                    // CoroutineUtils returns for it, on the background dispatcher, so the request
                    // does not run on the calling thread.
                    CoroutineUtils.launch(
                        CoroutineUtils.scopeOf(this),
                        DispatcherPool.background,
                        0,
                        RequestAppConfigCoroutine(this, false, null),
                        2
                    )
                }
            }

            9 -> {
                (target as NativeAdLoader).run {
                    runPending()
                }
            }

            10 -> {
                (target as MainChatFragment).run {
                    val i = MainChatFragment.CODE;
                    refreshContent()
                }
            }

            11 -> {
                (target as NetworkObserver).run {
                    val shared = NetworkObserver.shared;
                    update()
                }
            }
        }
    }
}
