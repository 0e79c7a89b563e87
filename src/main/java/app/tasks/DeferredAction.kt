package app.tasks

import androidx.fragment.app.FragmentManager
import app.guide.ReadingTaskGuideDialogUtil
import app.launch.ActivityTracker
import com.quadalio.aihomework.databinding.FragmentCameraBinding
import com.quadalio.aihomework.ui.MainActivity
import com.quadalio.aihomework.ui.camera.BaseCameraFragment

/**
 * A step posted for later; kind 6 shows the reading-task guide over the camera's reading-task bar,
 * while the camera on screen is still in the reading-task mode.
 */
class DeferredAction(private val kind: Int) : Runnable {
    override fun run() {
        if (kind != 6) return
        val activity = ActivityTracker.getMainActivity() as? MainActivity ?: return
        if (activity.isFinishing) return
        val camera = cameraOf(activity.supportFragmentManager) ?: return
        ReadingTaskGuideDialogUtil.show(activity, (camera.binding as FragmentCameraBinding).includeReadingTask.root)
    }

    private fun cameraOf(manager: FragmentManager): BaseCameraFragment? = manager.fragments.firstNotNullOfOrNull {
        if (it is BaseCameraFragment && it.isResumed && it.currentSearchType == -2006) it else cameraOf(it.childFragmentManager)
    }
}
