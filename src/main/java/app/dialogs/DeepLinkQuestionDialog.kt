/*
 * Shows a bottom-sheet dialog for a question reached through a deep link. It has a web page that
 * displays the question and buttons to get the answer, ask a different question, or close. Once
 * the view exists, each event from EventChannelHolder is handed to ChatWebViewSetup. The page then
 * calls onPageAction to read the question fields from deepLinkDetails. AppConfigHolder.isReady is
 * set true on show and false on dismiss. The get-answer button either dismisses for a text-only
 * question or hands the image to DeepLinkDownloader.
 */
package app.dialogs

import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import app.base.BaseBottomDialog
import bottomsheet.BottomSheetBuilder
import app.chat.LogUtil2 as LogUtil
import com.quadalio.aihomework.R
import com.quadalio.aihomework.data.common.HomeDirectionArgs
import com.quadalio.aihomework.data.network.model.DeepLinkQuestionDetails
import com.quadalio.aihomework.ui.MainActivity
import com.quadalio.aihomework.utils.AppConfigHolder
import com.quadalio.aihomework.utils.EventChannelHolder
import com.baidu.homework.common.ui.widget.JsCallback
import com.baidu.homework.common.ui.widget.WebViewClientListener
import com.syronix.action.HybridActionManager
import com.syronix.common.SafeWebViewDelegate
import com.syronix.widget.CacheHybridWebView
import org.json.JSONObject
import com.dradenor.nlog.statistics.Statistics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.navigation.action.HomeActionArgs
import app.launch.ActivityTracker
import com.quadalio.aihomework.utils.KeyboardLogUtil

class DeepLinkQuestionDialog : BaseBottomDialog(), View.OnClickListener {
    /**
     * Null until set from outside. Every read goes through ?., so a missing question sends empty
     * fields to the page, and the answer button then does nothing.
     */
    @JvmField var deepLinkDetails: DeepLinkQuestionDetails? = null
    @JvmField var webView: CacheHybridWebView? = null
    /**
     * Only used to hide the keyboard before the image download starts.
     */
    val touchHelper = BottomSheetBuilder()
    /**
     * Compared with showEndTime to log how long the first page load took.
     */
    @JvmField var showStartTime = 0L
    var showEndTime = 0L
    @JvmField var hasNavigated = false

    companion object {
        /**
         * Buffered channels, so a send does not suspend until the buffer is full. Because of
         * receiveAsFlow, each value goes to only one collector.
         */
        val SEO_QUESTION_FLOW = Channel<String>(Channel.BUFFERED)
        val seoQuestionFlow = SEO_QUESTION_FLOW.receiveAsFlow()

        /**
         * Carries a text question to whoever collects seoDismissFlow, when the dialog closes on it.
         */
        val SEO_DISMISS_FLOW = Channel<String>(Channel.BUFFERED)
        val seoDismissFlow = SEO_DISMISS_FLOW.receiveAsFlow()
    }

    override fun shouldDimBackground() = false
    override fun getLayoutRes(): Int = R.layout.dialog_deep_link_question
    override fun getGravity(): Int = Gravity.BOTTOM
    override fun getWidthParam(): Int = ViewGroup.LayoutParams.WRAP_CONTENT
    override fun getHeightParam(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Logs the show locally and as event GUC_078, tagged with AppConfigHolder.cachedName.
        KeyboardLogUtil.logWithString(
            "DEEP_LINK_SEO_QUESTION_DIALOG_SHOW : GUC_078 StatisticsEvents.SEO.Keys.DEEP_LINK_SEO_TID:",
            AppConfigHolder.cachedName,
            "DeepLinkQuestionDialog"
        )
        Statistics.onNlogStatEvent(
            "GUC_078", "tiContent", AppConfigHolder.cachedName
        )
        view.findViewById<ImageView>(R.id.img_close)!!.setOnClickListener(this)
        view.findViewById<LinearLayout>(R.id.btn_get_answer)!!.setOnClickListener(this)
        // The outside area has a listener, so touches there are taken by that view. Its click only
        // logs and keeps the dialog open.
        view.findViewById<View>(R.id.cancel_out_side)!!.setOnClickListener(this)
        view.findViewById<LinearLayout>(R.id.btn_ask_my_question)!!.setOnClickListener(this)

        webView = view.findViewById(R.id.web_view)
        // The start time feeds the cost that is logged on the first page-finished.
        lifecycleScope.launch {
            showStartTime = System.currentTimeMillis()
        }
        // The linked question's details (DeepLinkCoroutine sends them before it opens the dialog) load its page.
        val setup = ChatWebViewSetup(this, null) as suspend (Any?) -> Any?
        lifecycleScope.launch { EventChannelHolder.eventChannel.receiveAsFlow().collect { setup(it) } }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // Any exception from the remove or the show is caught and dropped, so a failed show
        // reports nothing to the caller.
        try {
            // Stays true until onDismiss clears it.
            AppConfigHolder.isReady = true
            // Drop a previously added instance before showing again
            val ft = manager.beginTransaction()
            ft.remove(this@DeepLinkQuestionDialog)
            ft.commit()
            super.show(manager, tag)
        } catch (e: Exception) {
            // Ignore exception
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        AppConfigHolder.isReady = false
    }

    override fun isCancelable() = false

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btn_get_answer -> {
                KeyboardLogUtil.logWithString(
                    "DEEP_LINK_SEO_YES_GET_THE_ANSWER : GUC_076 TID:",
                    AppConfigHolder.cachedName,
                    "DeepLinkQuestionDialog"
                )
                Statistics.onNlogStatEvent(
                    "GUC_076", "tiContent", AppConfigHolder.cachedName
                )

                val imageUrl = deepLinkDetails?.question?.imageURL
                // Chooses by the question's image. With no image URL, a question with text just
                // dismisses through askAnswer, and a question with neither does nothing. With an
                // image URL, the download path runs.
                if (TextUtils.isEmpty(imageUrl)) {
                    if (!TextUtils.isEmpty(deepLinkDetails?.question?.content)) {
                        lifecycleScope.launch { askAnswer() }
                    }
                } else {
                    val cropImageUrl = deepLinkDetails?.question?.imageURL
                    // Disabled so repeated taps start no more downloads while one runs. Either
                    // loadImageAndCrop or the downloader enables it again.
                    v.isEnabled = false
                    // Requires a resumed activity: the !! throws when ActivityTracker reports
                    // none.
                    val activity = ActivityTracker.getResumedActivity()!!
                    touchHelper.hideKeyboard(activity)
                    // Runs on the IO dispatcher. loadImageAndCrop switches back to Main itself
                    // before it touches the view.
                    lifecycleScope.launch(Dispatchers.IO) {
                        loadImageAndCrop(cropImageUrl, v)
                    }
                }
            }

            R.id.img_close -> {
                LogUtil.i(
                    "DeepLinkQuestionDialog",
                    "DEEP_LINK_SEO_QUESTION_DIALOG_OUT_CANCEL : GUC_079 "
                )
                Statistics.onNlogStatEvent(
                    "GUC_079"
                )
                dismissAllowingStateLoss()
            }

            R.id.btn_ask_my_question -> {
                KeyboardLogUtil.logWithString(
                    "DEEP_LINK_SEO_NO_ASK_MY_QUESTION : GUC_077 TID:",
                    AppConfigHolder.cachedName,
                    "DeepLinkQuestionDialog"
                )
                Statistics.onNlogStatEvent(
                    "GUC_077", "tiContent", AppConfigHolder.cachedName
                )
                val args = HomeDirectionArgs.GoToCamera()
                val actionArgs = HomeActionArgs(args)
                // The camera navigation happens only when the resumed activity is MainActivity.
                // Otherwise the dialog just dismisses.
                if (ActivityTracker.getResumedActivity() is MainActivity) {
                    val activity = ActivityTracker.getResumedActivity() as MainActivity
                    activity.getNavController()?.navigate(actionArgs)
                }
                dismissAllowingStateLoss()
            }

            R.id.cancel_out_side -> {
                LogUtil.i("DeepLinkQuestionDialog", "cancel_out_side==========false")
            }
        }
    }

    /** The page's calls: it asks for the question it shows; its other calls run as the app's actions. */
    fun onPageAction(action: String, params: JSONObject, returnCallback: JsCallback?) {
        LogUtil.info("DeepLinkQuestionDialog", "addActionListener, action $action, params $params")
        // For core_getSeoQuestionInfo, the reply is {"data": {imageURL, thumbImageUrl, content}}.
        // A field is an empty string when it, the question or the details are null.
        if (action == "core_getSeoQuestionInfo") {
            val obj = JSONObject()
            obj.put("imageURL", deepLinkDetails?.question?.imageURL ?: "")
            obj.put("thumbImageUrl", deepLinkDetails?.question?.thumbImageUrl ?: "")
            obj.put("content", deepLinkDetails?.question?.content ?: "")
            returnCallback?.call(JSONObject().put("data", obj))
        } else {
            // Other actions go to the web action registered under that name. They are dropped when
            // the web view is gone or no action is registered.
            val web = webView ?: return
            HybridActionManager.getInstance().getWebAction(web, action)?.onAction(requireActivity(), params, returnCallback)
        }
    }

    /** Times the page's first load, then lets the web view draw in hardware. */
    val pageStatusListener = object : WebViewClientListener {
        override fun onPageFinished(webView: SafeWebViewDelegate?, url: String?) {
            // Only the first page-finished is timed; later ones keep the recorded end time.
            if (showEndTime == 0L) {
                showEndTime = System.currentTimeMillis()
                // For example, a start of 1000 ms and an end of 1450 ms logs "cost: 450".
                LogUtil.log("DeepLinkQuestionDialog", "onPageFinished, cost: ${showEndTime - showStartTime}")
                this@DeepLinkQuestionDialog.webView?.setLayerType(View.LAYER_TYPE_HARDWARE, null)
            }
        }

        override fun onPageStarted(webView: SafeWebViewDelegate?, url: String?, favicon: android.graphics.Bitmap?) {}

        override fun onReceivedError(webView: SafeWebViewDelegate?, errorCode: Int, description: String?, failingUrl: String?) {}
    }

    /**
     * For a text-only question, getting the answer comes down to closing the dialog.
     */
    private suspend fun askAnswer() {
        dismissAllowingStateLoss()
    }

    /**
     * Called on IO. The URL is checked again together with the details; if either is missing, the
     * button is re-enabled instead of a download starting.
     */
    private suspend fun loadImageAndCrop(imageUrl: String?, v: View) {
        val details = deepLinkDetails
        if (!TextUtils.isEmpty(imageUrl) && details != null) {
            // The picture is fetched; the downloader hands its file on, or enables the button again.
            DeepLinkDownloader(imageUrl!!, v, this).download()
        } else {
            // View state is changed on the main thread, so the code switches here from IO.
            withContext(Dispatchers.Main) {
                v.isEnabled = true
            }
        }
    }
}
