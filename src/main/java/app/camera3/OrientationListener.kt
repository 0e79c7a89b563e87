/*
 * Turns device orientation events into display rotation updates for the detector's view listener,
 * and forwards only changes. Each event cancels the previous event's job if it is still active, so
 * a slow lookup for an older event cannot report after a newer one. The rotation lookup runs on
 * the IO dispatcher, and its result is compared with the last value sent.
 */
package app.camera3

import android.content.Context
import android.view.OrientationEventListener
import app.analytics2.DialogHolder
import app.util.createScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class OrientationListener(
    private val detector: DisplayOrientationDetector,
    context: Context
) : OrientationEventListener(context) {
    private val scope = createScope()
    /**
     * Starts at -1, so the first non-null rotation is always forwarded.
     */
    private var lastOrientation = -1
    private var orientationJob: Job? = null

    override fun onOrientationChanged(orientation: Int) {
        val display = detector.display
        // An unknown orientation or a missing display ends the call before any job is cancelled,
        // so a job already running goes on.
        if (orientation == -1 || display == null) return

        // 取消旧任务
        orientationJob?.let {
            if (it.isActive) it.cancel()
        }

        // 统一在协程中处理
        orientationJob = scope.launch {
            val rotation = withContext(Dispatchers.IO) {
                DialogHolder.runDelayed(
                    100L,
                    DisplayRotationContinuation(display, null)
                )
            }

            // A null rotation sends nothing and leaves lastOrientation as it was.
            rotation?.let {
                if (lastOrientation != it) {
                    lastOrientation = it
                    detector.view.orientationListener.onOrientationChanged(
                        DisplayOrientationDetector.ORIENTATIONS.get(it)
                    )
                }
            }
        }
    }

}
