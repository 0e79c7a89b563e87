/*
 * Holds a selected tab index and a page mode, reports the ad id once before refreshing the user,
 * and starts the screenshot prompt through ScreenshotShowTask. openWholePage in the companion
 * turns an image path into a rescaled JPEG in the temp directory. It then packs that file into a
 * bundle and emits a navigation state on the view model it is given. The companion's LiveData
 * fields are shared by every instance.
 */
package app.home.screenshot

import android.app.Activity
import android.graphics.Bitmap
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.core.ServiceLocator
import app.fragment.BaseViewModel
import app.launch.AppPreferences
import com.quadalio.aihomework.MainDirections
import app.repository.DbRepository
import app.touch.PhotoConfig
import app.user.UserManager
import app.util.PreferenceHelper
import app.util.StorageDirs
import com.quadalio.aihomework.data.common.WholePageDirectionArgs
import com.quadalio.aihomework.lib_homework.perference.CommonPreference
import com.quadalio.aihomework.ui.camera.model.CameraPicFilePath
import com.quadalio.aihomework.utils.CuuidHelper
import com.dradenor.nlog.statistics.Statistics
import com.homework.searchai.ui.utils.BitmapUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.io.File

class WholePageViewModel(dbRepository: DbRepository) : BaseViewModel() {
    val selectedTab = MutableLiveData(0)
    /**
     * Read once when the view model is built, and a null initConfig makes every test false. For
     * example, locLink 3 gives 203, while locLink 2 with photoMode "0" gives 202.
     */
    val pageMode = MutableLiveData(
        if (AppPreferences.initConfig?.locLink == 1 ||
            AppPreferences.initConfig?.locLink == 3 || AppPreferences.initConfig?.photoMode == "1" || AppPreferences.initConfig?.photoMode == "2"
        ) {
            203
        } else {
            202
        }
    )

    override suspend fun refreshData() {}
    override fun onVisible(visible: Boolean) {}

    /**
     * Makes one reportAdId request on IO. Only if it succeeds does it pause for 1 s and then
     * refresh the user info.
     */
    fun launchPolling() {
        viewModelScope.launch(Dispatchers.IO) {
            val api = ServiceLocator.getApiServices().reportAdId(CuuidHelper.getAdId())
            // A null response, or success other than true, ends the coroutine without a refresh.
            if (api?.success == true) {
                delay(1000)
                UserManager.refreshUserInfo()
            }
        }
    }

    /** Offers the newest screenshot over [activity]: the feedback prompt for [isToFeedback], else the search prompt. */
    fun handleAppScreenShotShow(isToFeedback: Boolean, activity: Activity) {
        // Launched in viewModelScope, so the show flow is cancelled if the view model is cleared
        // while the IO read is pending.
        viewModelScope.launch { ScreenshotShowTask(isToFeedback, this@WholePageViewModel, activity).show() }
    }

    companion object {

        /**
         * Companion fields are process-wide: every instance and every caller reads and writes the
         * same LiveData.
         */
        val currentPath = MutableLiveData("")
        val lastSavedTime = MutableLiveData(0L)
        val lastShownTime = MutableLiveData(0L)
        val lastShotTime = MutableLiveData(-1L)
        val pageIndex = MutableLiveData(0)

        /**
         * The decode and compress run on the calling thread, so the caller decides which thread
         * does this file work.
         */
        fun openWholePage(viewModel: WholePageViewModel, path: String) {
            // Decoded with its longer side fitted to 1440, as the camera's pictures are.
            val cutBitmap = BitmapUtils.decodeBitmap(ServiceLocator.getAppContext(), path, 1440, 1440, 0)
            val compressFormat = Bitmap.CompressFormat.JPEG
            val dirPath = StorageDirs.TEMP
            val file = dirPath.directory()
            // The millisecond timestamp gives each call a new file name, so earlier outputs are
            // kept unless two calls land in the same millisecond.
            val filePath = File(file, "wholepage_scale_${System.currentTimeMillis()}.jpeg")
            // Writes the rescaled bitmap at quality 100, not a copy of the source file.
            BitmapUtils.compressBitmap(cutBitmap, filePath, compressFormat, 100, path)
            val cutPath = filePath.absolutePath
            val imgUrl = cutPath
            // The blur setting is read from preferences at call time.
            val isBlur = PreferenceHelper.getInt(CommonPreference.PHOTO_BLUR)

            val bundle = ServiceLocator.getLocalStore().createBundle {
                this.path = CameraPicFilePath(imgUrl, 1)
                blur = isBlur
                imgSize = PhotoConfig.photoWidth
                imgQuality = PhotoConfig.photoQuality
                isFromAlbum = false
                selectIndex = 0
                sourceType = 2
                // Both path and searchFrom point at the rescaled copy, not the source path.
                searchFrom = imgUrl
                isFullPage = true
            }

            val args = WholePageDirectionArgs()
            // The result reaches the UI only through emitState on the passed view model, and
            // nothing is returned.
            viewModel.emitState(MainDirections.actionGlobalIxmeRioFragment(args, bundle))
            Statistics.onNlogStatEvent("GUC_060")
        }
    }
}
