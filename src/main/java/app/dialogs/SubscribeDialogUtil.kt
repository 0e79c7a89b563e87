/*
 * Builds a bottom sheet that holds a hybrid web view for the subscribe page. The options of the
 * last request are kept in the object's private fields. showDialogWithParams merges new arguments
 * into those fields, turns them into the page URL and passes it to showWebDialog.
 * showDialogFromSource updates only pageFrom and passes its URL as given. The built sheet is
 * stored in dialog, and further requests return early while it is showing. Closing the sheet calls
 * the onClose of the request that built it.
 */
package app.dialogs

import android.app.Activity
import android.graphics.Color
import android.graphics.PorterDuff
import android.view.View
import android.webkit.WebSettings
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import globals.AppGlobals
import app.sheet.BottomSheetFactory
import app.adinit.RewardLoadCallback as SearchViewInterface
import app.cachepolicy.CachePolicy
import com.quadalio.aihomework.R as MediationR
import com.quadalio.aihomework.R
import com.quadalio.aihomework.ui.ad.AdsManager
import com.quadalio.aihomework.ui.pay.GooglePay
import com.quadalio.aihomework.utils.DarkModeUtils
import com.quadalio.aihomework.utils.KeyboardLogUtil
import com.quadalio.aihomework.utils.splitinstallmanager.ad.AdStateManager
import com.quadalio.aihomework.views.RoundRectRelativeLayout
import com.quadalio.aihomework.views.dialog.SubscribeDialog.SubscribeDialogView
import com.syronix.design.widget.CustomHeightBottomSheetDialog
import com.syronix.widget.CacheHybridWebView
import app.core.ServiceLocator
import density.DensityUtils
import androidx.core.content.ContextCompat.getDrawable
import app.hotupdate.FeRouterHelper
import app.hotupdate.FePage as Pages
import app.launch.ActivityTracker
import app.launch.AppPreferences
import com.baidu.homework.common.ui.widget.JsBridgeHandler
import com.baidu.homework.common.ui.widget.WebViewClientListener
import com.syronix.common.SafeWebViewDelegate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.subscribe.NoOpAction
import app.subscribe.SubscribeManager

object SubscribeDialogUtil {
    /**
     * These fields outlive each dialog. A later call that passes a default or skipped value keeps
     * the earlier value instead of clearing it.
     */
    private var proSource: Int = 0
    private var pageFrom: Int = 0
    private var activityName: String = ""
    private var messageId: String = ""
    private var solutionType: Int = 0
    private var sourceType: Int = 0 // 2:激励视频
    private var showOtherPlan = 0
    /**
     * Public and set only when a caller passes a non-null listener, so an earlier listener stays
     * in place until it is replaced.
     */
    @JvmField
    var onCloseListener:CollectAction? = null
    private var webView: CacheHybridWebView? = null

    @JvmField
    var dialog: CustomHeightBottomSheetDialog? = null
    /**
     * Sets the sheet's height from pageFrom, starts reward-ad setup for sourceType 2, themes the
     * loading views and loads the page. It then builds the sheet into dialog, with onClose
     * attached to dismissal.
     */
    private fun showWebDialog(
        activity: Activity,
        url: String,
        onClose: () -> Unit
    ) {

        val builder = BottomSheetFactory()
        // The sheet takes the page's own height (the layout's, or the fixed ones below).
        val bottomsheetHeight = 0
        // Both size arguments are 0, so the sheet's height comes from the content view.
        val sheetBuilder = builder.create(activity, bottomsheetHeight, bottomsheetHeight)

        val contentView = SubscribeDialogView(activity, null, 0)
        View.inflate(activity, R.layout.dialog_web_full, contentView)
        // Reset after the URL has been built, so the next request sends 0 unless it passes a
        // positive value again.
        showOtherPlan = 0
        val roundRectLayout = contentView.findViewById<RoundRectRelativeLayout>(R.id.contentLayout)!!
        // pageFrom 3 fixes the card at 400dp and pageFrom 7 at 463dp. Any other value keeps the
        // height from the layout.
        if (pageFrom == 3) {
            val layoutParams = roundRectLayout.layoutParams
            layoutParams.height = DensityUtils.dpToPx(400f, AppGlobals.context)
            roundRectLayout.layoutParams = layoutParams
        } else if (pageFrom == 7) {
            val layoutParams = roundRectLayout.layoutParams
            layoutParams.height = DensityUtils.dpToPx(463f, AppGlobals.context)
            roundRectLayout.layoutParams = layoutParams
        }


        // For the reward-video source, ad setup starts while the page loads. If TopOn has not been
        // set up, it is set up with a SubscribeAdPreloadAction for this activity. Otherwise a
        // reward ad is preloaded directly.
        if (sourceType == 2) { // 激励视频页面
            if (!AdStateManager.hasInitTopOn) {
                KeyboardLogUtil.logInfo("SubscribeDialog", "!hasInitTopOn")
                AdStateManager.initTopOn(
                    ServiceLocator.getApplication(),
                    SubscribeAdPreloadAction(activity)
                )
            } else {
                AdsManager.preloadRewardAd(activity, 0, SearchViewInterface())
            }
        }

        //日夜模式
        contentView.findViewById<View>(R.id.qb_background_view)!!.setBackgroundColor(
            Color.parseColor(
                if (DarkModeUtils.isUseNightStyle()) "#000000" else "#313132"
            )
        )

        webView = contentView.findViewById(R.id.dialog_web)
        val loadingCardView = contentView.findViewById<CardView>(R.id.loadingView)
        val progress = contentView.findViewById<ProgressBar?>(MediationR.id.progressBar)
        val textView = contentView.findViewById<AppCompatTextView?>(R.id.loadingLabel)

        // In night style the loading card becomes white with black progress and text. The view
        // lookups may return null, so each one is checked first.
        if (DarkModeUtils.isUseNightStyle()) {
            if (loadingCardView != null) {
                loadingCardView.setCardBackgroundColor(activity.getResources().getColor(MediationR.color.white))
            }
            if (progress != null && progress.indeterminateDrawable != null) {
                progress.indeterminateDrawable.setColorFilter(
                    activity.getResources().getColor(MediationR.color.black),
                    PorterDuff.Mode.SRC_IN
                )
            }
            if (progress != null) {
                progress.requestLayout()
            }
            if (textView != null) {
                textView.setTextColor(activity.getResources().getColor(MediationR.color.black))
            }
        }

        // The loading card shows from here until the page listener below reports that the page
        // finished or failed.
        loadingCardView?.visibility = View.VISIBLE
        contentView.isLoading = false
        // Uses the main activity for the colour lookup when one is tracked, and falls back to the
        // app context.
        val context = ActivityTracker.getMainActivity() ?: ServiceLocator.getAppContext()
        webView?.setBackgroundColor(context.getColor(R.color.common_dark_bg))
        webView?.setAllowFileSchema(true)
        webView?.settings?.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        // Caching is off, so the page is loaded from the network each time the sheet is built.
        webView?.setCacheStrategy(CachePolicy.NO_CACHE)
        webView?.loadUrl(url)

        // The page's calls run through the dialog's own handling (close, reward video), the others as the app's actions.
        webView?.addActionListener(JsBridgeHandler { action, params, callback ->
            ServiceLocator.getSessionManager().launch(Dispatchers.Main) { SubscribeActionHandler(action, contentView, params, callback).handle() }
        })
        // The loading card goes once the page has loaded, or has failed to.
        webView?.setPageStatusListener(object : WebViewClientListener {
            override fun onPageFinished(webView: SafeWebViewDelegate?, url: String?) { loadingCardView?.visibility = View.GONE }
            override fun onPageStarted(webView: SafeWebViewDelegate?, url: String?, favicon: android.graphics.Bitmap?) {}
            override fun onReceivedError(webView: SafeWebViewDelegate?, errorCode: Int, description: String?, failingUrl: String?) { loadingCardView?.visibility = View.GONE }
        })

        sheetBuilder.addView(contentView)
        sheetBuilder.setBottomSheetBackground(getDrawable(ServiceLocator.getAppContext(), R.drawable.dialog_bg))
        sheetBuilder.applyDefaults()
        sheetBuilder.applyTheme()
        // 创建 CustomHeightBottomSheetDialog
        dialog = sheetBuilder.build()
        // Neither a tap outside nor a drag closes the sheet. It only closes through dismissal,
        // which triggers onClose.
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.behavior?.setDraggable(false)
        dialog?.setOnDismissListener {
            onClose()
        }
        // Google Pay is enabled here if its check fails, with an empty completion callback.
        if (!GooglePay.getInstance().checkGooglePay()) {
            GooglePay.getInstance().enableGooglePay {}
        }
    }
    /**
     * 设置 pageFrom 后显示弹窗
     * @param pageFrom 来源
     */
    fun showDialogFromSource(pageFrom: Int,activity: Activity, url: String) {
        // A pageFrom of 0 or less keeps the stored value. The URL is used as given, without the
        // stored parameters.
        if (pageFrom > 0) this.pageFrom = pageFrom
        showWebDialog(activity, url,NoOpAction)
    }

    /**
     * 显示底部弹窗，并设置参数
     * @param activity 当前 Activity
     * @param proSource 来源
     * @param pageFrom 来源
     * @param act 来源
     * @param messageId 消息ID
     * @param solutionType 解题类型
     * @param showOtherPlan 显示其它方案
     * @param onClose 关闭回调
     */
    fun showDialogWithParams(
        activity: Activity,
        proSource: Int = 0,
        pageFrom: Int = 0,
        act: String = "",
        messageId: String = "",
        solutionType: Int = 0,
        sourceType: Int = 0,
        showOtherPlan: Int = 0,
        onCloseListener: CollectAction? = null,
        onClose: () -> Unit,
    ) {

        // While a sheet is showing the call returns at once, and none of its arguments are stored.
        if (dialog?.isShowing == true) {
            return
        }
        // Each field is overwritten only past its threshold. A negative proSource, a pageFrom,
        // solutionType, sourceType or showOtherPlan of 0 or less, and an act or messageId of
        // "reopen" all keep the stored value.
        if (proSource >= 0) this.proSource = proSource
        if (pageFrom > 0) this.pageFrom = pageFrom
        if (act != "reopen") this.activityName = act
        if (messageId != "reopen") this.messageId = messageId
        if (solutionType > 0) this.solutionType = solutionType
        if (sourceType > 0) this.sourceType = sourceType
        if (showOtherPlan > 0) this.showOtherPlan = showOtherPlan
        if (onCloseListener != null) {this.onCloseListener = onCloseListener}

        val rawUrl = FeRouterHelper.buildPageUrl(Pages.SUBSCRIBE, emptyMap())

        var webUrl = rawUrl
        // With pageFrom 3, proSource 0 and act "", this appends
        // "?back=1&pageFrom=3&appBuss0220=…&prosource=0&activity=". When initConfig is null,
        // appBuss0220 is written as the text null.
        webUrl += "?back=1&pageFrom=${this.pageFrom}" +
                "&appBuss0220=${AppPreferences.initConfig?.appBuss0220}" +
                "&prosource=${this.proSource}&activity=${this.activityName}"

        // 添加额外参数
        val params = hashMapOf<String, String>()
        // These values are handed to appendCommonParams together with sourceType, and the result
        // becomes the final URL.
        params["messageId"] = this.messageId
        params["solutionType"] = this.solutionType.toString()
        params["showOtherPlan"] = this.showOtherPlan.toString()
        webUrl = SubscribeManager.appendCommonParams(
            webUrl, params, this.sourceType
        )
        KeyboardLogUtil.logInfo("SubscribeDialog", "initWebView url=$webUrl")
        showWebDialog(activity, webUrl, onClose)
    }
}
