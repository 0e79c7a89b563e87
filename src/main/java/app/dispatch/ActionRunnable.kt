package app.dispatch

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.webkit.ValueCallback
import android.widget.FrameLayout
import android.widget.TextView
import app.camera2.PhotoProcessor
import app.chat.WholePageChatViewModel
import com.anythink.core.common.f.e_2
import com.baidu.homework.common.ui.widget.JsCallback
import com.inmobi.media.D7
import com.inmobi.media.x7_2
import com.ironsource.ck
import com.ironsource.j4
import com.ironsource.jf_2
import com.ironsource.lk
import com.ironsource.mediationsdk.ads.nativead.AdapterNativeAdData
import com.ironsource.mediationsdk.adunit.adapter.internal.nativead.AdapterNativeAdViewBinder
import com.ironsource.mediationsdk.impressionData.ImpressionData
import com.ironsource.mediationsdk.impressionData.ImpressionDataListener
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mi
import com.ironsource.nk
import com.ironsource.pi
import com.ironsource.q5_2
import com.ironsource.w4_2
import com.ironsource.w6_2
import com.ironsource.wl
import com.quadalio.aihomework.core.message.CallSendMessageRsp
import com.quadalio.aihomework.core.message.MessengerEvent
import com.quadalio.aihomework.ui.ad.AdsManager
import toast.ToastUtil
import com.quadalio.aihomework.views.dialog.RewardVideoDialog
import com.unity3d.ads.IUnityAdsInitializationListener
import com.unity3d.ads.UnityAds
import com.unity3d.ironsourceads.InitListener
import com.unity3d.ironsourceads.InitRequest
import com.unity3d.mediation.LevelPlayAdError
import com.unity3d.mediation.LevelPlayAdInfo
import com.unity3d.mediation.LevelPlayInitListener
import com.unity3d.mediation.LevelPlayInitRequest
import com.unity3d.services.ads.operation.load.LoadOperationState
import com.unity3d.services.core.properties.SdkProperties
import com.unity3d.services.core.webview.WebView
import com.vungle.ads.AnalyticsClient
import com.vungle.ads.internal.downloader.AssetDownloadListener
import com.vungle.ads.internal.downloader.AssetDownloader
import com.vungle.ads.internal.downloader.DownloadRequest
import com.vungle.ads.internal.load.BaseAdLoader
import com.vungle.ads.internal.load.`BaseAdLoader$assetDownloadListener$1`
import com.vungle.ads.internal.load.DefaultAdLoader
import com.vungle.ads.internal.load.`DefaultAdLoader$fetchAdMetadata$1`
import com.vungle.ads.internal.model.Placement
import com.vungle.ads.internal.network.Response
import com.vungle.ads.internal.network.TpatSender
import com.vungle.ads.internal.protos.Sdk
import com.vungle.ads.internal.ui.VungleWebClient
import com.vungle.ads.internal.util.LogEntry
import com.dradenor.org.chromium.base.Callback
import com.dradenor.org.chromium.base.supplier.ObservableSupplierImpl
import org.json.JSONObject

// Runs one of several deferred actions, selected by caseId, on up to three captured values.
class ActionRunnable(
    val caseId: Int,
    val first: Any?,
    val second: Any?,
    val third: Any?,
) : Runnable {
    /**
     * Each case casts the captured values to fixed types, so a caseId paired with values of other
     * types fails with ClassCastException when run, not when built.
     */
    override fun run() {
        // Any caseId outside 0 to 25 falls to the last branch, so an unknown id is never rejected.
        when (caseId) {
            0 -> x7_2.a(first as x7_2?, second as D7?, third as ViewGroup?)
            1 -> ck.b(first as ck?, second as Activity?, third as String?)
            2 -> ck.r(first as ck?, second as LevelPlayAdError?, third as LevelPlayAdInfo?)
            3 -> j4.c.c(first as j4?, second as String?, third as j4.d_2?)
            4 -> lk.i(first as lk?, second as String?, third as Activity?)
            5 -> lk.q(first as IronSourceError?, second as lk?, third as LevelPlayAdInfo?)
            6 -> nk.d(first as Context?, second as LevelPlayInitRequest?, third as LevelPlayInitListener?)
            7 -> pi.c(first as InitRequest?, second as Context?, third as InitListener?)
            8 -> q5_2.G(first as q5_2?, second as View?, third as FrameLayout.LayoutParams?)
            9 -> w4_2.b(first as w4_2?, second as ImpressionDataListener?, third as ImpressionData?)
            10 -> w6_2.b(first as w6_2?, second as mi?, third as jf_2?)
            11 -> wl.Q(first as wl?, second as AdapterNativeAdData?, third as AdapterNativeAdViewBinder?)
            12 -> {
                // The callback and data casts are non-null, so a null first or third value throws
                // here before any reply is sent.
                val returnCallback = first as JsCallback
                val type = second as String?
                val data = third as String
                val result = JSONObject()
                // errNo is always 0 on this path; no failure reply is built here.
                result.put("errNo", 0)
                result.put("type", type)
                result.put("data", data)
                returnCallback.call(result)
            }
            13 -> {
                val rsp = first as CallSendMessageRsp
                val viewModel = second as WholePageChatViewModel
                val event = third as MessengerEvent?
                if (rsp == CallSendMessageRsp.Offline) {
                    viewModel.updateSendState(-2)
                } else if (rsp != CallSendMessageRsp.Success) {
                    viewModel.updateSendState(1)
                } else if (event is MessengerEvent.OnSendFinished) {
                    viewModel.updateSendState(2)
                } else if (event is MessengerEvent.OnMessageException && event.message.isMine == 1) {
                    viewModel.updateSendState(1)
                }
            }
            14 -> {
                val dialog = first as RewardVideoDialog
                val context = second as Context
                val watchAd = third as TextView
                // Readiness is read when this runs, after the delay, not when the runnable was
                // built.
                val ready = AdsManager.isRewardReady()
                e_2.y("postDelayed ready2=", ready, "RewardVideoDialog")
                // The toast and button reset happen only if the ad is still not ready and a watch
                // request is pending.
                if (!ready && dialog.pendingWatch) {
                    // R.string.app_rewardVideo_toast1
                    val string = context.getString(2131952252)
                    ToastUtil.showToast(string)
                    RewardVideoDialog.updateWatchAd(dialog, watchAd, true)
                }
                // pendingWatch is cleared on every run, so a second delayed check cannot toast for
                // the same request.
                dialog.pendingWatch = false
            }
            15 -> LoadOperationState.b(first as LoadOperationState?, second as UnityAds.UnityAdsLoadError?, third as String?)
            16 -> SdkProperties.a(first as IUnityAdsInitializationListener?, second as UnityAds.UnityAdsInitializationError?, third as String?)
            17 -> WebView.a(first as WebView?, second as String?, third as ValueCallback<*>?)
            18 -> AnalyticsClient.c(first as Sdk.SDKError.Reason?, second as String?, third as LogEntry?)
            19 -> AssetDownloader.a(first as AssetDownloader?, second as DownloadRequest?, third as AssetDownloadListener?)
            20 -> `BaseAdLoader$assetDownloadListener$1`.b(first as BaseAdLoader?, second as DownloadRequest?, third as AssetDownloadListener.DownloadError?)
            21 -> `DefaultAdLoader$fetchAdMetadata$1`.b(first as DefaultAdLoader?, second as Placement?, third as Response?)
            22 -> TpatSender.b(first as TpatSender?, second as String?, third as String?)
            23 -> VungleWebClient.d(first as VungleWebClient?, second as android.webkit.WebView?, third as String?)
            24 -> VungleWebClient.c(first as VungleWebClient?, second as Handler?, third as android.webkit.WebView?)
            25 -> {
                val processor = first as PhotoProcessor
                val name = second as String?
                val args = third as Array<String>?
                val listener = processor.owner.listener
                // A missing listener drops the event silently.
                if (listener != null) {
                    listener.onEvent(name, args)
                }
            }
            else -> ObservableSupplierImpl.a(first as ObservableSupplierImpl<Any?>?, second, third as Callback<Any?>?)
        }
    }
}
