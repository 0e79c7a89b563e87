/*
 * Waits one second for an AI crop rectangle; if the fragment still has none, it sets the timeout
 * flag, cancels the given job and applies the crop rect with null on the main thread.
 */
package app.camera5

import com.quadalio.aihomework.ui.camera.PhotoCropFragment
import com.syronix.baseutil.BaseUtilConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import app.chat.LogUtil2

class CropDefaultRectTask(private val fragment: PhotoCropFragment, private val callback: Job) {

    suspend fun run() {
        BaseUtilConfig.sleepSuspend(1000L)
        if (fragment.hasGetAiRect) {
            LogUtil2.info("PhotoCropFragment", "initDefaultRect hasGetAiRect true ,return")
            return
        }
        LogUtil2.info("PhotoCropFragment", "initDefaultRect 超时了！！！！！！！！！！！！")
        fragment.isAiRectTimeOut = true
        // The job is cancelled before the fallback rect is applied, so it is stopped before the
        // default is chosen.
        callback.cancel(null)
        withContext(Dispatchers.Main) {
            CropRectApplyTask(fragment, null).invoke()
        }
    }

}
