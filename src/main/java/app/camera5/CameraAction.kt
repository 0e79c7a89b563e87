/*
 * A no-argument action with two modes chosen by the constructor. Kind 0 steps a
 * BaseCameraFragment's search mode forward or back. Kind 1 opens a MediaPickerFragment with a
 * maximum item count. The maxItems field holds the item limit in picker mode and the swipe
 * direction in mode-switch mode. target holds either the fragment or the result callback, and each
 * branch casts it accordingly.
 */
package app.camera5

import androidx.activity.result.ActivityResultCallback
import android.os.Bundle
import com.quadalio.aihomework.arch.NavigationActivity
import com.quadalio.aihomework.ui.camera.BaseCameraFragment
import com.quadalio.aihomework.utils.MediaPickerFragment
import app.launch.ActivityTracker

internal class CameraAction private constructor(
    private val kind: Int,
    private val maxItems: Int,
    private val target: Any?
) : Function0<Unit> {
    /**
     * Открытие выбора медиа с ограничением на количество items
     */
    constructor(maxItems: Int, pickSingleLauncher: ActivityResultCallback<Any?>?) : this(1, maxItems, pickSingleLauncher)

    /**
     * Переключение режима камеры свайпом
     *
     * @param target BaseCameraFragment для swipe gestures
     * @param direction 1 — следующий режим, 2 — предыдущий
     */
    constructor(target: Any?, direction: Int) : this(0, direction, target)

    override fun invoke() {
        when (kind) {
            0 -> {
                val fragment = target as BaseCameraFragment
                val direction = maxItems
                var nextMode = fragment.searchType

                // A direction other than 1 or 2 leaves nextMode at the current mode, so nothing
                // changes.
                if (direction == 1) {
                    nextMode = fragment.getNextMode(1)
                } else if (direction == 2) {
                    nextMode = fragment.getNextMode(-1)
                }

                // searchType and modeChanged are touched only when getNextMode returns a different
                // mode.
                if (nextMode != fragment.searchType) {
                    fragment.searchType = nextMode
                    fragment.modeChanged = true
                }
            }

            else -> {
                // If there is no current activity or it is not a NavigationActivity, the picker is
                // silently not shown.
                val activity = ActivityTracker.getActivity()
                val supportFragmentManager = (activity as? NavigationActivity)?.supportFragmentManager
                if (supportFragmentManager != null) {
                    @Suppress("UNCHECKED_CAST")
                    val launcher = target as ActivityResultCallback<Any?>?
                    val pickP = MediaPickerFragment()
                    val arguments = Bundle()
                    arguments.putInt("maxItems", maxItems)
                    pickP.arguments = arguments
                    pickP.pickSingleLauncher = launcher
                    // The picker is added without a container under a fixed tag.
                    // commitAllowingStateLoss lets this commit after the activity state is saved,
                    // at the risk of the transaction being lost on restore.
                    supportFragmentManager.beginTransaction()
                        .add(pickP, "ActivityResultFragment")
                        .commitAllowingStateLoss()
                }
            }
        }
    }
}
