/*
 * Runs one of several UI actions on a WholePageNewSearchFragment, chosen by the mode passed in.
 * The actions are reacting to a failed search, showing the result area, turning the result layout
 * into a saved image card inserted into the main chat, or settling the bottom sheet by the result
 * area's position on screen.
 */
package ixmerio

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.DisplayMetrics
import android.view.WindowManager
import app.launch.AppPreferences
import storage.BitmapSaver
import app.chat.LogUtil2 as Logger
import com.quadalio.aihomework.ui.ixmerio.WholePageNewSearchFragment
import com.quadalio.aihomework.utils.MainThreadUtil
import com.quadalio.aihomework.utils.ResPosUtils
import com.dradenor.nlog.statistics.Statistics
import app.dialogs.OcrNotRecognizedDialog
import app.dialogs.SelectGradeUtils
import globals.AppGlobals
import app.util.StorageDirs as DirType
import app.util.StorageDirs
import toast.ToastUtil
import java.io.File

class IxmeRioRunnable(
    private val fragment: WholePageNewSearchFragment,
    private val mode: Int
) : Runnable {

    override fun run() {
        when (mode) {
            0 -> {
                fragment.binding.flResultArea.root.height
            }
            // On a failed search with a live activity, a strategy in initConfig leads to a toast
            // and the view model's failure handler. Otherwise the not-recognized dialog is shown,
            // and its buttons run SearchActionRunnable modes 5 and 6.
            1 -> {
                fragment.onSearchFailed()
                val activity = fragment.activity
                if (activity != null) {
                    Statistics.onNlogStatEvent("GUC_023", "failedsource", "3")
                    val initConfig = AppPreferences.initConfig
                    if (initConfig != null && initConfig.hasInteractionStrategy()) {
                        ToastUtil.postDelayedTask(2131952179, 17, 0L)
                        fragment.viewModel.handleOcrFailure()
                    } else {
                        OcrNotRecognizedDialog.showOcrNotRecognized(
                            activity, null, null,
                            SearchActionRunnable(fragment, 5), SearchActionRunnable(fragment, 6)
                        )
                    }
                }
            }
            // Shows the result container, app bar and pager (visibility 0 is View.VISIBLE), and
            // asks for the grade dialog unless resultType is 1.
            2 -> {
                fragment.binding.flResultArea.container.setVisibility(0)
                fragment.binding.flResultArea.flSearchAppBarLayout.setVisibility(0)
                fragment.binding.flResultArea.searchPager.setVisibility(0)
                if (fragment.viewModel.showData.resultType != 1) {
                    SelectGradeUtils.checkAndShowGradeDialog(
                        null, SearchActionRunnable(fragment, 0), SearchActionRunnable(fragment, 1)
                    )
                }
            }
            // Builds the card image from the layout's drawing cache and saves it as a JPEG, then
            // inserts it into the main chat, falling back to originImgUrl when no image was made.
            3 -> {
                var targetWidth = fragment.desiredWidth.toInt()
                var targetHeight = fragment.desiredHeight.toInt()
                Logger.print(
                    "IxmeRioFragment",
                    "insertCardToMainChat bitmap desiredWidth :$targetWidth,desiredHeight :$targetHeight"
                )
                val layout = fragment.binding.flPicSearchSuccess.searchManyQuestionsLayout
                layout.buildDrawingCache()
                val drawingCache: Bitmap? = layout.drawingCache
                var snapshot: Bitmap? = null
                if (drawingCache != null) {
                    Logger.print(
                        "IxmeRioFragment",
                        "insertCardToMainChat bitmap :" + drawingCache + ", " + drawingCache.width + "x" + drawingCache.height
                    )
                    // Single-question cards and wide cards are cropped; a tall many-question card
                    // uses the whole cache as it is.
                    if (!fragment.isManyQuestions || targetWidth > targetHeight) {
                        // a wide card is scaled down to the screen width, then cut out of the centre
                        if (targetWidth > targetHeight) {
                            val windowManager =
                                AppGlobals.appContext.getSystemService("window") as WindowManager
                            val metrics = DisplayMetrics()
                            windowManager.defaultDisplay.getMetrics(metrics)
                            val screenWidth = metrics.widthPixels
                            if (targetWidth > screenWidth) {
                                // Height is scaled by the same ratio, so 1440x720 on a 1080-pixel
                                // screen gives 1080x540; integer division rounds down.
                                targetHeight = targetHeight * screenWidth / targetWidth
                                targetWidth = screenWidth
                            }
                        }
                        // This centres the crop horizontally: a 1200-wide cache with a 1080 target
                        // gives left 60, and a negative result is clamped to 0.
                        var left = (drawingCache.width - targetWidth) / 2
                        if (left < 0) {
                            left = 0
                        }
                        val srcRect = Rect(left, 0, left + targetWidth, targetHeight)
                        val dstRect = Rect(0, 0, targetWidth, targetHeight)
                        snapshot = Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.ARGB_8888)
                        val canvas = Canvas(snapshot)
                        val paint = Paint()
                        paint.isFilterBitmap = true
                        canvas.drawBitmap(drawingCache, srcRect, dstRect, paint)
                    } else {
                        snapshot = drawingCache
                    }
                }
                var ocrInfoImgPath: String? = null
                if (snapshot != null) {
                    // A millisecond timestamp in the name keeps each saved card file apart from
                    // earlier ones.
                    ocrInfoImgPath = StorageDirs.getDir(DirType.IMAGE).absolutePath +
                        "/wholepage_card_img_" + System.currentTimeMillis() + ".jpeg"
                    Logger.print("IxmeRioFragment", "snapshot ocrInfoImgPath :$ocrInfoImgPath")
                    BitmapSaver.save(snapshot, File(ocrInfoImgPath), 70)
                }
                val originImgUrl = fragment.originImgUrl
                // Without originImgUrl nothing is inserted, even if a snapshot was saved.
                // Otherwise the insert counter grows, and the saved path (or the original URL)
                // becomes both localUrl and the card image.
                if (originImgUrl != null) {
                    ResPosUtils.insertCardCount++
                    fragment.viewModel.showData.localUrl = ocrInfoImgPath ?: originImgUrl
                    fragment.viewModel.insertCardToMainChat(
                        ocrInfoImgPath ?: originImgUrl,
                        originImgUrl,
                        fragment.isManyQuestions,
                        fragment.selectedIndex
                    )
                    Statistics.onNlogStatEvent("H8B_024")
                }
            }
            else -> {
                // In display mode 1, the sheet state becomes 3 when the result area's top on
                // screen is below half the screen height, and 6 otherwise; on a 2000-pixel screen,
                // a top at 1200 gives 3.
                if (fragment.displayMode == 1) {
                    val location = IntArray(2)
                    fragment.binding.flResultArea.root.getLocationOnScreen(location)
                    val top = location[1]
                    fragment.behavior.state = if (top > WholePageNewSearchFragment.screenHeight / 2) 3 else 6
                }
            }
        }
    }
}
