/*
 * Finishes a crop by routing the result. It clears the cropping flag, then, if the crop was
 * confirmed, hands fragment.photoPath to whichever consumer is waiting. The picking flags on
 * SubmitRequirementsFragment and SecondaryCameraFragment are checked first, then scan mode, then
 * the fragment's searchType, and the first match wins. Results pass back through static fields or
 * shared pending-data holders before the back stack is popped. A CROP_CONFIRM event records
 * whether the crop was confirmed, and the cropped file may be deleted afterwards.
 */
package app.camera5

import app.analytics.AnalyticsTracker
import app.chat.BookSummaryChatViewModel
import app.chat.LogUtil2
import app.chat.MultiImageSummaryTask
import app.chat.PdfSummaryChatViewModel
import app.chat.ReadingTaskCameraImgData
import app.chat.WebSummaryImgData
import app.chat.WebSummaryViewModel
import app.dialogs.SelectGradeUtils
import app.launch.AppPreferences
import app.navigation.action.HomeActionArgs
import com.quadalio.aihomework.MainDirections
import com.quadalio.aihomework.core.hybrid.SubmitRequirementsFragment
import com.quadalio.aihomework.data.common.HomeDirectionArgs
import com.quadalio.aihomework.data.common.PhotoChatAskArgs
import com.quadalio.aihomework.data.network.model.InitConfigResponse
import com.quadalio.aihomework.ui.camera.PhotoCropFragment
import com.quadalio.aihomework.ui.camera.SecondaryCameraFragment
import com.quadalio.aihomework.ui.scan.ScanCodeDataManager
import com.quadalio.aihomework.utils.CuuidHelper
import kotlinx.coroutines.CoroutineScope
import java.io.File

class PhotoCropConfirm(
    private val fragment: PhotoCropFragment,
    private val confirmed: Boolean
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Cleared first so the flag is reset on every path, including the early returns below.
        fragment.isCropping = false
        val requestCode = fragment.searchType
        // These request codes are handled here directly; any other one goes through the grade dialog
        val isKnownRequest = requestCode == 210 || requestCode == 213 || requestCode == 202 || requestCode == 203 ||
            requestCode == -2001 || requestCode == -2002 || requestCode == -2003 || requestCode == -2004 ||
            requestCode == -2007 || requestCode == -2009

        if (confirmed) {
            // Each early return also skips the CROP_CONFIRM logging and the file deletion at the
            // end of this method.
            if (SubmitRequirementsFragment.isPickingPhoto) {
                SubmitRequirementsFragment.pickedPhotoPath = fragment.photoPath
                // The path is left in a static field, and popping with inclusive = false keeps the
                // target destination on top, where it can read that field.
                fragment.navController.popBackStack(2131298006, false)
                return
            }
            if (SecondaryCameraFragment.isPickingPhoto) {
                SecondaryCameraFragment.pickedPhotoPath = fragment.photoPath
                fragment.navController.popBackStack(2131297915, false)
                return
            }
            if (ScanCodeDataManager.isScanMode) {
                LogUtil2.info("PhotoCropFragment", "==========\u8fd4\u56de\u626b\u7801\u9875")
                val bitmap = HomeDirectionArgs.ScanBitmap(imagePath = fragment.photoPath)
                fragment.navigate(HomeActionArgs(bitmap))
                return
            }
            if (isKnownRequest) {
                when (requestCode) {
                    -2009 -> {
                        // -2009 and -2007 post the same ReadingTaskCameraImgData and differ only
                        // in the destination they pop back to.
                        MultiImageSummaryTask.pendingImgData.postValue(ReadingTaskCameraImgData(fragment.photoPath, fragment.cameraPicFilePath))
                        fragment.navController.popBackStack(2131297674, false)
                    }
                    -2007 -> {
                        MultiImageSummaryTask.pendingImgData.postValue(ReadingTaskCameraImgData(fragment.photoPath, fragment.cameraPicFilePath))
                        fragment.navController.popBackStack(2131297808, false)
                    }
                    -2004 -> {
                        BookSummaryChatViewModel.pendingImgData.postValue(WebSummaryImgData(fragment.photoPath, fragment.cameraPicFilePath))
                        fragment.navController.popBackStack(2131296920, false)
                    }
                    -2003 -> {
                        PdfSummaryChatViewModel.pendingImgData.postValue(WebSummaryImgData(fragment.photoPath, fragment.cameraPicFilePath))
                        fragment.navController.popBackStack(2131297763, false)
                    }
                    -2002, -2001 -> {
                        WebSummaryViewModel.pendingImgData.postValue(WebSummaryImgData(fragment.photoPath, fragment.cameraPicFilePath))
                        fragment.navController.popBackStack(2131298344, false)
                    }
                    else -> {
                        // Only 210, 213, 202 and 203 reach this branch, since every other listed
                        // code has its own case.
                        val response: InitConfigResponse? = AppPreferences.initConfig
                        // A missing config is treated the same as homepageType 0.
                        if (response == null || response.homepageType == 0) {
                            val question = HomeDirectionArgs.GoToChat.Content.SingleQuestion(
                                fragment.photoPath, fragment.cameraPicFilePath, fragment.searchType
                            )
                            val chat = HomeDirectionArgs.GoToChat(
                                content = question,
                                from = if (fragment.isFromCamera) 2 else 3
                            )
                            fragment.navigate(HomeActionArgs(chat))
                        } else {
                            val img = PhotoChatAskArgs.Img(
                                fragment.searchType, fragment.photoPath, fragment.cameraPicFilePath, fragment.isFromCamera
                            )
                            // The session id is the ad id, an underscore and the current time in
                            // milliseconds, so an ad id "x" gives "x_" followed by that count.
                            val sessionId = CuuidHelper.getAdId() + "_" + System.currentTimeMillis()
                            fragment.navigate(MainDirections.actionSingleQuestionChatFragment(sessionId, -22000, false, img))
                        }
                    }
                }
            } else {
                // Any unlisted code, for example 100, is passed with a PhotoCropResultTask to the
                // grade dialog helper, which decides what happens next.
                SelectGradeUtils.checkAndShowGradeDialog(requestCode, PhotoCropResultTask(0, fragment), null)
            }
            AnalyticsTracker.logNlogParams("CROP_CONFIRM", "clickable", "0")
        } else {
            AnalyticsTracker.logNlogParams("CROP_CONFIRM", "clickable", "1")
        }

        // The config is read again here because this step runs for both confirmed and cancelled
        // crops.
        val response: InitConfigResponse? = AppPreferences.initConfig
        val isPhotoChatHome = response != null && response.homepageType != 0
        // The file is deleted only when the code is unlisted and the home page type is 0 or
        // missing. For example, code 100 with no config deletes it, while code 210 keeps it. This
        // also applies when the crop was not confirmed.
        if (!isKnownRequest && !isPhotoChatHome) {
            try {
                // A failed delete is ignored, so cleanup never interrupts the result handling
                // above.
                File(fragment.photoPath).delete()
            } catch (ignored: Exception) {
            }
        }
    }
}
