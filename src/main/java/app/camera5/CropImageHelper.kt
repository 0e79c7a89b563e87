/*
 * Prepares background crop processing and records the crop image path shared through UploadBridge.
 * setCropImagePath stores the path and, when it is non-empty, clears the earlier crop result and
 * starts loading on IO, keeping the Job in UploadBridge.loadJob. initCropThread does its setup
 * once per instance; on 64-bit devices it starts an AI thread and posts model preparation and SDK
 * init to that thread's handler.
 */
package app.camera5

import android.app.Activity
import android.content.Context
import app.core.ServiceLocator
import com.dradenor.nlog.utils.CpuAbiUtils
import com.quadalio.aihomework.utils.splitinstallmanager.ai.AIHelperWrapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CropImageHelper {
    var initialized: Boolean = false
    var context: Context? = null

    init {
        listOf(210, 202, 203, 213, 205)
    }

    companion object {
        @JvmStatic
        fun setCropImagePath(path: String?) {
            UploadBridge.cropImagePath = path
            // A null or empty path is still stored, but cropResult and loadJob are left as they
            // were.
            if (!path.isNullOrEmpty()) {
                UploadBridge.cropResult = null
                // Load the new crop image in the background
                UploadBridge.loadJob = ServiceLocator.appScope().launch(Dispatchers.IO) {
                    UploadBridge.loadCropImage(path)
                }
            }
        }
    }

    fun ensureInitialized() {
        initCropThread()
    }

    /**
     * 初始化 裁剪 线程
     */
    fun initCropThread() {
        if (initialized) {
            return
        }
        val context = ServiceLocator.appContext()
        this.context = context
        if (CpuAbiUtils.is64Bit()) {
            UploadBridge.aiThread.value.initAIThread("CropImage")
            val checkMsgHandler = UploadBridge.aiThread.value.checkMsgHandler
            checkMsgHandler?.post { AIHelperWrapper().run { prepareModels(context); initSDK() } }
        }
        // The flag is set even on non-64-bit devices, so later calls return early without any AI
        // setup.
        initialized = true
    }

    fun setActivity(activity: Activity) {
        this.context = activity
    }
}
