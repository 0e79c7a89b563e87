/*
 * Runs one deferred action chosen by an integer code: placing camera toasts, saving an ad show
 * record, filling or focusing inputs, showing dialogs, copying chat text, updating a web title,
 * counting answers, or fitting discover card text. The three fields are set at construction and
 * nothing else is stored. run casts target and argument to the types its case expects, so a wrong
 * pairing throws ClassCastException only when the runnable executes. Several cases read line
 * counts or guide-line positions at run time, so their result depends on when the runnable is
 * executed.
 */
package app.dispatch

import app.user.UserManager
import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.chat.BaseChatFragment
import chat.BaseChatViewModel
import app.chat.LogUtil2 as LogUtil
import com.quadalio.aihomework.R
import com.quadalio.aihomework.arch.NavigationActivity
import com.quadalio.aihomework.core.hybrid.SubmitRequirementsFragment
import com.quadalio.aihomework.core.message.MessageManager
import com.quadalio.aihomework.data.common.HomeDirectionArgs
import com.quadalio.aihomework.databinding.FragmentCameraBinding
import com.quadalio.aihomework.databinding.ViewBaseCameraTextsbookLayoutBinding
import com.quadalio.aihomework.databinding.setMargins
import com.quadalio.aihomework.ui.ad.AdsManager
import com.quadalio.aihomework.ui.adNew.bean.AdShowRecord
import com.quadalio.aihomework.ui.adNew.manager.BaseAdManager
import com.quadalio.aihomework.ui.camera.BaseCameraFragment
import com.quadalio.aihomework.ui.chat.independent.WritingChatFragment
import com.quadalio.aihomework.ui.chat.writing.WriteEssayChatFragment
import com.quadalio.aihomework.ui.home.HomeFragment
import com.quadalio.aihomework.ui.web.WebFragment
import com.quadalio.aihomework.utils.BootLoginManager
import com.quadalio.aihomework.utils.KeyboardUtils
import toast.ToastUtil as ToastUtils
import com.quadalio.aihomework.views.DiscoverBigCardView
import com.quadalio.aihomework.views.DiscoverToolCardView
import com.quadalio.aihomework.views.dialog.QuestionAiBaseDialog
import com.quadalio.aihomework.views.dialog.SubscribeDialog.SubscribeDialogView
import com.dradenor.nlog.statistics.Statistics
import app.core.ServiceLocator
import app.dialogs.InputDialog
import dialogs.RecognizeFailDialog
import app.dialogs.WritingDialogConfig
import density.DensityUtils
import home.OpenHomeAction
import kotlin.jvm.internal.Ref
import app.launch.ActivityTracker
import app.launch.AppPreferences
import navigation.NavRoute
import org.json.JSONObject
import web.fragment.WebChildFragment

// Posted callback; [kind] selects which action runs with [target] and [argument].
class DispatchRunnable(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val argument: Any?,
) : Runnable {

    /**
     * Fixes kind to 14, so a runnable built this way always shows the recognize-fail dialog,
     * reading cameraType and localId from params.
     */
    constructor(viewModel: BaseChatViewModel, params: JSONObject) : this(
        14, viewModel, params
    )

    override fun run() {
        // The when has no else branch, so a kind outside 8 to 25 makes run do nothing.
        when (kind) {
            8 -> (target as NavigationActivity).navigate(argument as NavRoute)
            9 -> {
                val view = target as TextView
                val submitRequirementsFragment = argument as SubmitRequirementsFragment
                val params = view.layoutParams as RelativeLayout.LayoutParams
                // The top margin comes from the guide-line view measured against the single/many
                // toast; the log hard-codes isMainCamera false because this case has no
                // main-camera check.
                val toastMarginTop = submitRequirementsFragment.binding.cameraActivityGuideLineView
                    .getToastMarginTop(submitRequirementsFragment.binding.cameraSingleManyToast)
                LogUtil.info("BaseCameraFragment", "toastMarginTop:$toastMarginTop, isMainCamera:false")
                params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE)
                setMargins(view, 0, toastMarginTop, 0, 0)
                // addRule changes the params object in place, and assigning it back to the view
                // applies the new rule and margin.
                view.layoutParams = params
                view.visibility = View.VISIBLE
            }

            10 -> {
                val baseAdManager = target as BaseAdManager
                val adShowRecord = argument as AdShowRecord
                // The record is stored as Gson JSON in the manager's kv store under recordKey(),
                // replacing any earlier value under that key.
                baseAdManager.kv.encode(
                    baseAdManager.recordKey(),
                    ServiceLocator.gson.toJson(adShowRecord)
                )
            }

            11 -> {
                val textbookBinding = target as ViewBaseCameraTextsbookLayoutBinding
                val cameraBinding = argument as FragmentCameraBinding
                // toInt drops the fraction of middleAreaTop, so a guide-line top of 312.8 gives a
                // margin of 312.
                textbookBinding.textBooksContainer.setMiddleAreaMarginTop(
                    cameraBinding.cameraActivityGuideLineView.middleAreaTop.toInt()
                )
            }

            12 -> {
                val view = target as TextView
                val baseCameraFragment = argument as BaseCameraFragment
                val params = view.layoutParams as RelativeLayout.LayoutParams
                val toastMarginTop = baseCameraFragment.binding.cameraActivityGuideLineView
                    .getToastMarginTop(baseCameraFragment.binding.cameraSingleManyToast)
                LogUtil.info(
                    "BaseCameraFragment",
                    "toastMarginTop:$toastMarginTop, isMainCamera:${baseCameraFragment.isMainCamera()}"
                )
                // The toast is centered in the parent only when the camera type is in
                // centeredToastTypes and this is not the main camera; otherwise it is centered
                // horizontally and pushed down by the guide-line margin, as in case 9.
                if (baseCameraFragment.centeredToastTypes.contains(baseCameraFragment.cameraType) &&
                    !baseCameraFragment.isMainCamera()
                ) {
                    params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE)
                } else {
                    params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE)
                    setMargins(view, 0, toastMarginTop, 0, 0)
                }
                view.layoutParams = params
                // Camera type 206 keeps the toast in layout but INVISIBLE; every other type shows
                // it.
                view.visibility = if (baseCameraFragment.cameraType == 206) View.INVISIBLE else View.VISIBLE
            }

            13 -> {
                val view = target as BaseChatFragment
                // The argument is cast to an unchecked Function1 and handed with the fragment to
                // BaseChatFragment.runCallback.
                BaseChatFragment.runCallback(view, argument as Function1<*, *>)
            }

            14 -> {
                val jsonObject = argument as JSONObject
                val view = target as BaseChatViewModel
                // A missing cameraType falls back to 202, and that value is what the retake
                // callback uses.
                val cameraType = jsonObject.optInt("cameraType", 202)
                val localId = jsonObject.optString("localId", "")
                // Picks the last message whose localId matches; if none matches, message is null
                // and the category mapping below falls to 0.
                val message = view.messageManager.messageList.lastOrNull { it.localId == localId }
                // Category 105 maps to 2, 103 to 1, -103 to 3, and anything else, including a
                // missing message, maps to 0.
                val failedSource = when (message?.category) {
                    105 -> 2
                    103 -> 1
                    -103 -> 3
                    else -> 0
                }
                // Without a top activity neither the statistic nor the dialog is produced.
                val activity = ActivityTracker.getTopActivity()
                if (activity != null) {
                    // The event always reports failedsource 4, independent of the failedSource
                    // value passed to the dialog.
                    Statistics.onNlogStatEvent("GUC_023", "failedsource", "4")
                    // The first callback retakes with the parsed camera type; the second is an
                    // empty lambda.
                    RecognizeFailDialog.show(
                        activity,
                        failedSource,
                        null,
                        { view.retake(cameraType) },
                        {}
                    )
                }
            }

            15 -> {
                val view = target as BaseChatViewModel
                val localId = argument as String
                // The safe call lets a null messageList count as no match, so nothing is copied.
                val message = view.messageManager.messageList?.lastOrNull { it.localId == localId }
                if (message != null) {
                    // The outer runCatching logs failures from reading copyText; the inner one
                    // swallows clipboard failures, which are therefore never logged. The clip
                    // label is the app package name.
                    runCatching {
                        val context = ServiceLocator.appContext
                        val copyText = message.copyText
                        runCatching {
                            ContextCompat.getSystemService(context, ClipboardManager::class.java)
                                ?.setPrimaryClip(ClipData.newPlainText(context.packageName, copyText))
                        }
                    }.exceptionOrNull()?.let {
                        LogUtil.info("BaseChatViewModel", "handleCopyMessageContent failed: " + it.message)
                    }
                }
            }

            16 -> {
                val view = target as WritingChatFragment
                val str = argument as String
                // The text replaces the input, the field is limited to five lines, and the cursor
                // is moved to the end, so "hello" leaves it at index 5.
                view.binding.photoChatSendInput.sendMessageInput.setText(str)
                view.binding.photoChatSendInput.sendMessageInput.maxLines = 5
                view.binding.photoChatSendInput.sendMessageInput.setSelection(str.length)
            }

            17 -> {
                val view = target as WriteEssayChatFragment
                val activity = argument as Activity
                // Only "outlineToEssay" is renamed, to the "essay" dialog config; every other
                // writing type is passed through unchanged.
                val type = if (view.writingType == "outlineToEssay") "essay" else view.writingType
                val config = WritingDialogConfig(type)
                val dialog = QuestionAiBaseDialog(activity)
                config.applyTo(dialog)
                dialog.show()
            }

            18 -> {
                val view = target as HomeFragment
                val objectRef = argument as Ref.ObjectRef<*>
                // The ObjectRef's element is cast to HomeDirectionArgs and navigated to through
                // OpenHomeAction.
                view.navigate(OpenHomeAction(objectRef.element as HomeDirectionArgs))
            }

            19 -> {
                val view = target as WebChildFragment
                val editText = argument as EditText?
                if (editText != null) {
                    // Focus and keyboard are requested only while the fragment has a context; a
                    // null EditText skips everything.
                    if (view.context != null) {
                        editText.requestFocus()
                        KeyboardUtils.showSoftInput(editText)
                    }
                }
            }

            20 -> {
                val view = target as WebFragment
                val str = argument as String
                // Loading is hidden whenever the child fragment exists, but the title changes only
                // for a non-blank string.
                view.childFragment?.hideLoading()
                if (!str.isBlank()) {
                    view.childFragment?.updateTitle(str)
                }
            }

            21 -> {
                val view = target as MessageManager
                val str = argument as String
                // Counting continues only for a reply that is not mine (isMine != 1), has error 0,
                // and belongs to scene "91".
                val replyMessage = view.findLastMessageSafely { it.localId == str }
                if (replyMessage != null && replyMessage.isMine != 1 && replyMessage.error == 0 &&
                    view.sceneId == "91"
                ) {
                    val askMessage = view.findAskMessageByReplyMessageLocalId(replyMessage.localId)
                    if (askMessage != null) {
                        // For an ask of type 2, a user with uid 0 and nonzero vipStatus gets a
                        // life pop recorded while lifePopCount is below the configured limit; the
                        // day's count rises and is saved as JSON only if that day is not yet
                        // reported.
                        if (askMessage.type == 2) {
                            val user = UserManager.getUserLiveData().value
                            if (user != null && user.uid == 0L && user.vipStatus != 0) {
                                if (BootLoginManager.lifePopCount < AppPreferences.appConfig.lifePopLimit) {
                                    BootLoginManager.recordLifePopShown()
                                    val detail = BootLoginManager.bootLoginDayDetail
                                    if (!detail.reported) {
                                        detail.count++
                                        BootLoginManager.bootLoginDayDetailJson =
                                            ServiceLocator.gson.toJson(BootLoginManager.bootLoginDayDetail)
                                    }
                                }
                            }
                        }
                        // Separately from the type check, a reply in one of these ten categories
                        // adds one to answerCount, but only for non-VIP users and only while
                        // counting is not stopped.
                        if (listOf(100, 102, 103, 105, 106, 111, 113, 108, 110, 112)
                                .contains(replyMessage.category)
                        ) {
                            if (!AppPreferences.answerCountStopped) {
                                if (!UserManager.isVip()) {
                                    AppPreferences.answerCount += 1
                                }
                            }
                        }
                    }
                }
            }

            22 -> {
                val view = target as DiscoverBigCardView
                val str = argument as String
                // lineCount reflects the title's current layout; a TextView not yet laid out
                // reports 0, which falls to the single-line branches.
                val lineCount = view.binding.bigView.titleTv.lineCount
                Log.e("TAG", "setText  titleTv lineCount:  $lineCount ")
                val binding = view.binding
                // For card type 1 with a wrapped title the content is hidden; in every other case
                // the text is set, but visibility is left unchanged.
                if (view.cardType == 1 && lineCount > 1) {
                    binding.bigView.contentTv.visibility = View.GONE
                } else {
                    binding.bigView.contentTv.text = str
                }
                // Bottom padding is 14dp only for card type -1 with a wrapped title, otherwise
                // 24dp, both converted to pixels for the view's density.
                if (lineCount > 1 && view.cardType == -1) {
                    binding.bigView.bigLayout.setPadding(0, 0, 0, DensityUtils.dp2px(14.0f, view.context))
                } else {
                    binding.bigView.bigLayout.setPadding(0, 0, 0, DensityUtils.dp2px(24.0f, view.context))
                }
            }

            23 -> {
                val view = target as DiscoverToolCardView
                val str = argument as String
                val lineCount = view.binding.titleTv.lineCount
                val binding = view.binding
                // A title of two or more lines hides the content; a count of 0 keeps it visible
                // but leaves its text unset, because text is written only when the count is
                // exactly 1.
                binding.contentTv.visibility = if (lineCount > 1) View.GONE else View.VISIBLE
                if (lineCount == 1) {
                    binding.contentTv.text = str
                }
            }

            24 -> {
                val view = target as View
                val inputDialog = argument as InputDialog
                // The keyboard is shown for the target view, then focus goes to the dialog's input
                // view if it exists.
                KeyboardUtils.showSoftInput(view)
                inputDialog.inputView?.requestFocus()
            }

            25 -> {
                val view = target as SubscribeDialogView
                val activity = argument as Activity?
                if (!AdsManager.isRewardReady() && !view.isRewardLoaded) {
                    LogUtil.warn("SubscribeDialog", "postDelayed timeout")
                    view.isTimedOut = true
                    view.isWaiting = false
                    if (activity != null) {
                        val string = activity.getString(R.string.app_rewardVideo_toast1)
                        ToastUtils.showToast(string)
                    }
                }
            }

        }
    }
}
