/*
 * Shows a prompt that offers the newest screenshot as an overlay on the given activity's window,
 * in a search style or a feedback style chosen by isFeedback. show() reads the latest screenshot
 * on the IO dispatcher and runs the matching ScreenshotsUtils check. Only if that check passes
 * does it hand the path and timestamp to screenshotShow. That method builds the overlay into a
 * FrameLayout stored on ScreenshotsUtils, so the activity, the dialog frame and the visibility
 * flag are shared state kept there, not in this class. The frame is attached on the main looper,
 * the matching hide call is posted five seconds later, and the screenshot's time and path are
 * saved under per-mode preferences.
 */
package app.home.screenshot

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.chat.LogUtil2
import app.launch.AppPreferences
import app.core.ServiceLocator
import app.screenshot.ScreenshotClickHandler
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.quadalio.aihomework.R
import com.dradenor.nlog.statistics.Statistics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import screenshots.ScreenshotActionListener
import screenshots.ScreenshotsUtils
import screenshots.getLatestScreenshot

/**
 * 截屏提示流程：加载截屏 → 条件校验 → 创建悬浮层并记录时间戳。
 * 与 [WholePageViewModel] 配合使用。
 */
class ScreenshotShowTask(
    private val isFeedback: Boolean,
    private val viewModel: WholePageViewModel,
    private val activity: Activity,
) {

    /**
     * Resumes on the caller's dispatcher after the IO read. Because screenshotShow inflates views,
     * the coroutine has to start on the main thread, as viewModelScope's default dispatcher does.
     */
    suspend fun show() {
        val context = ServiceLocator.getAppContext()
        val sp = withContext(Dispatchers.IO) {
            getLatestScreenshot(context)
        }
        LogUtil2.kd("HomeViewModel", "handleAppScreenShotShow# getLatestScreenshot:${sp?.first}, ${sp?.second}")
        // A null pair means no screenshot was found, so nothing is shown or recorded. sp.first is
        // the modification time and sp.second the file path, as the lines below read them.
        if (sp == null) return
        val screenshotPath = sp.second
        val dateModified = sp.first

        // Each mode has its own check, and a false result stops the flow before any view or
        // preference is touched.
        val isCheckShow = if (!isFeedback) {
            ScreenshotsUtils.checkScreenShot(sp)
        } else {
            ScreenshotsUtils.checkScreenShotFeedback(sp)
        }
        LogUtil2.kd("HomeViewModel", "handleAppScreenShotShow# isCheckShow:$isCheckShow")
        if (!isCheckShow) return

        screenshotShow(screenshotPath, viewModel, dateModified)
    }

    private fun screenshotShow(screenshotPath: String, viewModel: WholePageViewModel, dateModified: Long) {
        // One listener instance serves every clickable part of the overlay;
        // ScreenshotActionListener wraps it with a different integer for each button.
        val screenshotListener: () -> Unit = ScreenshotClickHandler(
            isFeedback = isFeedback,
            viewModel = viewModel,
            screenshotPath = screenshotPath
        )
        // mActivity must be set before setupDialog runs and before the FrameLayout below is
        // constructed from it.
        ScreenshotsUtils.mActivity = activity
        ScreenshotsUtils.setupDialog()
        // The overlay goes onto the window's decor view, so it covers the whole window and not
        // just the content area.
        val mContentView = activity.window.decorView as ViewGroup
        // A fresh frame is created on every call and overwrites the shared field.
        ScreenshotsUtils.dialogFrameLayout = FrameLayout(ScreenshotsUtils.mActivity)
        val fl = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        if (!isFeedback) {
            val view = LayoutInflater.from(activity).inflate(R.layout.dialog_screenshot_show, null)
            val screenshotImg = view.findViewById<ImageView>(R.id.screenshot_img)!!
            // 8dp 圆角
            val radius = Math.round(8 * ServiceLocator.getAppContext().resources.displayMetrics.density)
            Glide.with(activity).load(screenshotPath)
                .error(R.drawable.bg_image_adjust_default)
                .apply(RequestOptions().transform(RoundedCorners(radius)))
                .into(screenshotImg)
            val close = view.findViewById<ImageView>(R.id.iv_close)!!
            val iSeeTv = view.findViewById<TextView>(R.id.tv_isee_button)!!
            close.setOnClickListener {
                ScreenshotsUtils.hide()
            }
            iSeeTv.setOnClickListener(
                ScreenshotActionListener(
                    0,
                    screenshotListener
                )
            )
            screenshotImg.setOnClickListener(
                ScreenshotActionListener(
                    1,
                    screenshotListener
                )
            )
            // 消费点击事件
            view.setOnClickListener { }
            // Both branches add the card with MATCH_PARENT params, so it fills the frame.
            ScreenshotsUtils.dialogFrameLayout.addView(view, fl)
        } else {
            val view =
                LayoutInflater.from(activity).inflate(R.layout.dialog_screenshot_share_image, null)
            val screenshotImg = view.findViewById<ImageView>(R.id.screenshot_img)!!
            Glide.with(activity).load(screenshotPath)
                .error(R.drawable.bg_image_adjust_default)
                .into(screenshotImg)
            val iSeeTv = view.findViewById<TextView>(R.id.tv_isee_button)!!
            iSeeTv.setOnClickListener(
                ScreenshotActionListener(
                    2,
                    screenshotListener
                )
            )
            // Unlike the search card, which swallows taps on its background, a tap anywhere on the
            // feedback card dismisses it.
            view.setOnClickListener {
                ScreenshotsUtils.dismissVisible()
            }
            ScreenshotsUtils.dialogFrameLayout.addView(view, fl)
        }
        // Posted rather than added at once, so the frame is attached on a later main-loop pass,
        // after this method returns.
        Handler(Looper.getMainLooper()).post {
            mContentView.addView(ScreenshotsUtils.dialogFrameLayout)
        }
        // The timer fires whether or not the user has already closed the overlay, and each mode
        // uses its own hide call.
        Handler(Looper.getMainLooper()).postDelayed({
            if (!isFeedback) {
                ScreenshotsUtils.hide()
            } else {
                ScreenshotsUtils.dismissVisible()
            }
        }, 5000)
        if (!isFeedback) {
            Statistics.onNlogStatEvent("GUC_057")
        } else {
            Statistics.onNlogStatEvent("GUC_085")
        }
        // 更新上次截屏信息
        if (!isFeedback) {
            // Saved only after the overlay is built, under separate keys for the search and
            // feedback modes.
            AppPreferences.screenshotTimeRecorder = dateModified
            AppPreferences.screenshotPathRecorder = screenshotPath
        } else {
            AppPreferences.screenshotTimeRecorderFeedback = dateModified
            AppPreferences.screenshotPathRecorderFeedback = screenshotPath
            // Only the feedback branch resets the shared dialogVisible flag, right after posting
            // the overlay.
            ScreenshotsUtils.dialogVisible.value = false
        }
    }
}
