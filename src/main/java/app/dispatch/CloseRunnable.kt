/*
 * Runs one of several unrelated UI or callback actions on a target object, with kind choosing the
 * action. Kinds 14 to 28 each cast target to a specific type, and any other kind treats it as a
 * CaptureFloatViewManager and hides its guide. Kinds 22 to 25, 27 and 28 share one routine for a
 * chat fragment's input bar. That routine installs a padding insets listener only when the window
 * currently reports bottom system insets. The instance holds only target and kind; any state a
 * case needs lives on the target, in AppPreferences or in shared flags.
 */
package app.dispatch

import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.RecyclerView
import app.adinit.AdTimeState
import app.camera5.ViewStubInflater
import app.capture.CaptureFloatViewManager
import app.chat.LogUtil2
import app.chat.NoOpIntCallback
import app.launch.ActivityTracker
import app.launch.AppPreferences
import app.runnables.DelayedLayoutTask
import app.user.UserManager
import globals.AppGlobals
import chat.ModelChooseItem
import com.baidu.homework.common.ui.widget.JsCallback
import com.quadalio.aihomework.core.hybrid.SyncPaySuccNoVipAction
import com.quadalio.aihomework.core.message.messenger.FasterAnswerExplanationMessenger
import com.quadalio.aihomework.databinding.FragmentBookSummaryChatBinding
import com.quadalio.aihomework.databinding.FragmentCameraBinding
import com.quadalio.aihomework.databinding.FragmentPdfSummaryChatBinding
import com.quadalio.aihomework.databinding.FragmentSummaryChatBinding
import com.quadalio.aihomework.databinding.FragmentWebSummaryBinding
import com.quadalio.aihomework.databinding.FragmentWriteChatBinding
import com.quadalio.aihomework.databinding.FragmentWriteEssayChatBinding
import com.quadalio.aihomework.databinding.ViewMainCameraTopLayoutBinding
import com.quadalio.aihomework.databinding.refreshRecyclerView
import com.quadalio.aihomework.ui.ad.AdActivity
import com.quadalio.aihomework.ui.adNew.NewAdActivity
import com.quadalio.aihomework.ui.camera.SecondaryCameraFragment
import com.quadalio.aihomework.ui.chat.BookSummaryChatFragment
import com.quadalio.aihomework.ui.chat.PdfSummaryChatFragment
import com.quadalio.aihomework.ui.chat.PhotoSummaryChatFragment
import com.quadalio.aihomework.ui.chat.WebSummaryFragment
import com.quadalio.aihomework.ui.chat.writing.CasualWritingChatFragment
import com.quadalio.aihomework.ui.chat.writing.WriteEssayChatFragment
import com.quadalio.aihomework.utils.MainThreadUtil
import com.quadalio.aihomework.utils.PaddingInsetsListener
import com.quadalio.aihomework.views.GlobalLayoutListener
import com.quadalio.aihomework.views.ModelChooserPopup
import org.json.JSONObject
import density.DensityUtils
import writing.chat.UnitLambda

/**
 * target must have the type that kind expects; a mismatch throws ClassCastException when run.
 */
class CloseRunnable(val target: Any, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            14 -> {
                // Reports a failure to the JS side: errNo -1 with empty type and data strings,
                // passed as the JSONObject built here.
                val callback = target as JsCallback
                JSONObject().apply {
                    put("errNo", -1)
                    put("type", "")
                    put("data", "")
                }.also(callback::call)
            }
            15 -> (target as SyncPaySuccNoVipAction).perform()
            16 -> FasterAnswerExplanationMessenger.runPending(target as FasterAnswerExplanationMessenger)
            17 -> refreshRecyclerView(target as RecyclerView)
            18 -> (target as AdActivity).let {
                val ad = it.splashAd
                if (ad != null) {
                    ad.show(it, it.splashContainer)
                }
                LogUtil2.log("call show. splashAd = ", it.splashAd != null, "SplashAd")
                // Posted after 2000 ms whether or not a splash ad existed, so the delayed step
                // still runs when there was nothing to show.
                MainThreadUtil.mainHandler.postDelayed(it.delayedRunnable, 2000)
            }
            19 -> (target as NewAdActivity).let {
                // hasQuit makes this one-shot: a second run, or another path that already set it,
                // skips recording and finishing.
                if (!it.hasQuit) {
                    LogUtil2.log("NewAdActivity", "quit splash 2")
                    it.hasQuit = true
                    AdTimeState.recordAdShown()
                    it.finish()
                }
            }
            20 -> (target as ViewMainCameraTopLayoutBinding).multipleSnapsTipsView.visibility = View.GONE
            21 -> (target as SecondaryCameraFragment).run {
                val viewStub = (this.binding as FragmentCameraBinding).cameraTopViewStub.viewStub
                // Inflation happens only when the binding still exposes a stub. The inflate
                // listener is set first so that it sees this inflation.
                if (viewStub != null) {
                    val listener = ViewStubInflater(this, 0)
                    viewStub.setOnInflateListener(listener)
                    viewStub.layoutResource = 2131493421
                    viewStub.inflate()
                }
                topLayoutBinding?.run {
                    // 15 dp converted to pixels for the current density, e.g. 45 px at density
                    // 3.0.
                    val closeSize = DensityUtils.dpToPx(15f, AppGlobals.application)
                    // as? yields null when the icon has no View parent, and then nothing is
                    // posted.
                    val parent = ivClose.parent as? View
                    // Posted to the close icon's parent, so the task runs on a later main-thread
                    // message rather than inside this one.
                    parent?.post(DelayedLayoutTask(ivClose, closeSize, parent, 5))
                    // The guide is hidden for entrance types 216, 206 and -2008 and shown for all
                    // others; the tag keeps the type on the view.
                    ivGuide.visibility = if (entranceType in setOf(216, 206, -2008)) View.GONE else View.VISIBLE
                    ivGuide.setTag(entranceType)
                    // Entrance type -2006 also sets hasSwitchToCameraReadingTaskTab before moving
                    // the guide.
                    if (entranceType == -2006) {
                        AppPreferences.run {
                            hasSwitchToCameraReadingTaskTab = true
                        }
                        // Re-anchors the guide to the parent's end: -1 is ConstraintLayout's UNSET
                        // for startToEnd, 0 is PARENT_ID, and the end margin is 16 dp in pixels.
                        ivGuide.layoutParams = (ivGuide.layoutParams as ConstraintLayout.LayoutParams).apply {
                            startToEnd = -1
                            endToEnd = 0
                            marginEnd = DensityUtils.dpToPx(16f, AppGlobals.application)
                        }
                    }
                }
            }
            22 -> (target as BookSummaryChatFragment).run {
                // rootWindowInsets is null while the decor view is detached or the activity is
                // gone, and then the whole setup is skipped.
                val rootWindowInsets = navigationActivity?.window?.decorView?.rootWindowInsets
                // 7: status, navigation and caption bars
                if (rootWindowInsets != null &&
                    WindowInsetsCompat.toWindowInsetsCompat(rootWindowInsets).getInsets(7).bottom > 0) {
                    val root = (binding as FragmentBookSummaryChatBinding).summarySendEdit.root
                    val paddingBottom = root.paddingBottom
                    // Start, end and bottom padding are read before the listener is attached and
                    // are handed to it, together with the callback for this screen.
                    ViewCompat.setOnApplyWindowInsetsListener(root, PaddingInsetsListener(
                        ViewCompat.getPaddingStart(root), ViewCompat.getPaddingEnd(root), paddingBottom,
                        NoOpIntCallback.BOOK_SUMMARY))
                    // Asks for insets to be dispatched now, so the new listener runs without
                    // waiting for the next inset change.
                    ViewCompat.requestApplyInsets(root)
                }
            }
            // Same routine as kind 22, for the PDF summary input bar with its own callback.
            23 -> (target as PdfSummaryChatFragment).run {
                val rootWindowInsets = navigationActivity?.window?.decorView?.rootWindowInsets
                if (rootWindowInsets != null &&
                    WindowInsetsCompat.toWindowInsetsCompat(rootWindowInsets).getInsets(7).bottom > 0) {
                    val root = (binding as FragmentPdfSummaryChatBinding).summarySendEdit.root
                    val paddingBottom = root.paddingBottom
                    ViewCompat.setOnApplyWindowInsetsListener(root, PaddingInsetsListener(
                        ViewCompat.getPaddingStart(root), ViewCompat.getPaddingEnd(root), paddingBottom,
                        NoOpIntCallback.PDF_SUMMARY))
                    ViewCompat.requestApplyInsets(root)
                }
            }
            // Same routine, applied to the photo summary binding's send bar.
            24 -> (target as PhotoSummaryChatFragment).run {
                val rootWindowInsets = navigationActivity?.window?.decorView?.rootWindowInsets
                if (rootWindowInsets != null &&
                    WindowInsetsCompat.toWindowInsetsCompat(rootWindowInsets).getInsets(7).bottom > 0) {
                    val root = (binding as FragmentSummaryChatBinding).summarySendEdit.root
                    val paddingBottom = root.paddingBottom
                    ViewCompat.setOnApplyWindowInsetsListener(root, PaddingInsetsListener(
                        ViewCompat.getPaddingStart(root), ViewCompat.getPaddingEnd(root), paddingBottom,
                        NoOpIntCallback.PHOTO_SUMMARY))
                    ViewCompat.requestApplyInsets(root)
                }
            }
            // Same routine; here the bar is the web summary binding's llEdit.
            25 -> (target as WebSummaryFragment).run {
                val rootWindowInsets = navigationActivity?.window?.decorView?.rootWindowInsets
                if (rootWindowInsets != null &&
                    WindowInsetsCompat.toWindowInsetsCompat(rootWindowInsets).getInsets(7).bottom > 0) {
                    val root = (binding as FragmentWebSummaryBinding).llEdit.root
                    val paddingBottom = root.paddingBottom
                    ViewCompat.setOnApplyWindowInsetsListener(root, PaddingInsetsListener(
                        ViewCompat.getPaddingStart(root), ViewCompat.getPaddingEnd(root), paddingBottom,
                        NoOpIntCallback.WEB_SUMMARY))
                    ViewCompat.requestApplyInsets(root)
                }
            }
            26 -> (target as ModelChooseItem).run {
                // Runs only while ModelChooserPopup.guideShown is false, an activity is resumed,
                // rootView exists and the modelGuideFirst preference is still set.
                if (!ModelChooserPopup.guideShown) {
                    val activity = ActivityTracker.getResumedActivity()
                    if (activity != null) {
                        val anchorView = rootView
                        if (anchorView != null) {
                            val list = scenes
                            if (AppPreferences.modelGuideFirst) {
                                // Users not registered recently have the preference cleared, so
                                // later runs never reach the guide for them.
                                if (!UserManager.isRegisteredRecently()) {
                                    AppPreferences.modelGuideFirst = false
                                } else {
                                    // Set before the listener is added, so another run before
                                    // layout completes won't add a second listener.
                                    ModelChooserPopup.guideShown = true
                                    val group = activity.findViewById<ViewGroup>(android.R.id.content)
                                    // requestLayout guarantees a layout pass, so the listener gets
                                    // called with the activity's content view and scenes.
                                    anchorView.requestLayout()
                                    anchorView.viewTreeObserver?.addOnGlobalLayoutListener(
                                        GlobalLayoutListener(activity, anchorView, group, list))
                                }
                            }
                        }
                    }
                }
            }
            // Same routine for the casual writing bar; its callback is
            // UnitLambda.ZERO_ARITY_INSTANCE instead of a NoOpIntCallback.
            27 -> (target as CasualWritingChatFragment).run {
                val rootWindowInsets = navigationActivity?.window?.decorView?.rootWindowInsets
                if (rootWindowInsets != null &&
                    WindowInsetsCompat.toWindowInsetsCompat(rootWindowInsets).getInsets(7).bottom > 0) {
                    val root = (binding as FragmentWriteChatBinding).writeChatSendEdit.root
                    val paddingBottom = root.paddingBottom
                    ViewCompat.setOnApplyWindowInsetsListener(root, PaddingInsetsListener(
                        ViewCompat.getPaddingStart(root), ViewCompat.getPaddingEnd(root), paddingBottom,
                        UnitLambda.ZERO_ARITY_INSTANCE))
                    ViewCompat.requestApplyInsets(root)
                }
            }
            // Essay variant, identical except for its binding and UnitLambda.ONE_ARITY_INSTANCE.
            28 -> (target as WriteEssayChatFragment).run {
                val rootWindowInsets = navigationActivity?.window?.decorView?.rootWindowInsets
                if (rootWindowInsets != null &&
                    WindowInsetsCompat.toWindowInsetsCompat(rootWindowInsets).getInsets(7).bottom > 0) {
                    val root = (binding as FragmentWriteEssayChatBinding).writeChatSendEdit.root
                    val paddingBottom = root.paddingBottom
                    ViewCompat.setOnApplyWindowInsetsListener(root, PaddingInsetsListener(
                        ViewCompat.getPaddingStart(root), ViewCompat.getPaddingEnd(root), paddingBottom,
                        UnitLambda.ONE_ARITY_INSTANCE))
                    ViewCompat.requestApplyInsets(root)
                }
            }
            else -> (target as CaptureFloatViewManager).hideGuide()
        }
    }
}
