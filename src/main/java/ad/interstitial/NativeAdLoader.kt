/*
 * Loads and displays a native ad through the ATNative SDK, with the placement config and log tag
 * supplied by a subclass. loadAd starts a request unless the user is VIP or an ad is already
 * loading or ready. prepareAdImages moves a ready ad into pendingAd and preloads its images.
 * showAd renders pendingAd, or a ready ad taken from the SDK, into the given views and moves it to
 * shownAd. It then prepares the next ad's images and requests another ad.
 */
package ad.interstitial

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import app.chat.NativeAdClickListener
import app.chat.NativeDislikeListener
import app.chat.LogUtil2
import app.core.ServiceLocator
import globals.AppGlobals
import app.launch.ActivityTracker
import app.preload.PreloadManager
import app.user.UserManager
import density.DensityUtils
import dialog.DialogUtils
import com.anythink.core.api.ATAdStatusInfo
import com.anythink.nativead.api.ATNative
import com.anythink.nativead.api.ATNativeMaterial
import com.anythink.nativead.api.ATNativePrepareExInfo
import com.anythink.nativead.api.ATNativeView
import com.anythink.nativead.api.NativeAd
import com.quadalio.aihomework.data.network.model.Advertise
import com.quadalio.aihomework.data.network.model.AdvertiseNative
import com.quadalio.aihomework.ui.ad.AdsManager
import com.quadalio.aihomework.utils.MainThreadUtil

/**
 * 通用原生广告加载管理器。
 * 广告位配置和日志标签由子类提供。
 */
abstract class NativeAdLoader {

    // 预加载好、等待展示的广告
    var pendingAd: NativeAd? = null
    // 当前正在展示的广告
    var shownAd: NativeAd? = null

    var retryCount = 0
    /**
     * Calls loadAd again; loadAd removes any queued copy of this runnable from the main handler
     * before each request.
     */
    val retryRunnable = Runnable { loadAd() }

    abstract fun getNativeConfig(): AdvertiseNative?

    abstract fun getLogTag(): String

    /**
     * Builds a new ATNative for the subclass placement on every call. It returns null when the
     * global config is missing, masterSwitch is 0, the subclass gives no native config, or
     * nativeSwitch is 0.
     */
    fun createAtNative(): ATNative? {
        val adConfig: Advertise? = AdsManager.adConfig
        val configReady = adConfig != null && adConfig.masterSwitch != 0
        val config = if (configReady) getNativeConfig() else null
        val atNative = config?.takeIf { it.nativeSwitch != 0 }
        return atNative?.let { ATNative(getAppContext(), it.placementId, null) }
    }

    fun loadAd() {
        if (UserManager.isVip()) return
        val nativeSDK = createAtNative() ?: return
        val adStatus: ATAdStatusInfo = nativeSDK.checkAdStatus()
        // 加载中或已准备好，不重复加载
        if (adStatus.isLoading || adStatus.isReady) {
            LogUtil2.log(getLogTag(), "loadFeedNativeAd status = $adStatus")
            return
        }
        // Clears any queued retryRunnable before this request goes out.
        MainThreadUtil.mainHandler.removeCallbacks(retryRunnable)
        nativeSDK.setAdListener(NativeAdLoadListener(this))
        nativeSDK.setAdSourceStatusListener(NativeAdStatusListener(this))
        val localParams = HashMap<String, Any>()
        // Width is the screen width less 32dp; for example, 1080px at density 3 gives 1080 - 96 =
        // 984px, with a fixed height of 110dp.
        localParams["key_width"] = DensityUtils.screenWidth() - DensityUtils.dp2px(32f, AppGlobals.appContext)
        localParams["key_height"] = DensityUtils.dp2px(110f, AppGlobals.appContext)
        localParams["ad_choices_placement"] = 2
        nativeSDK.setLocalExtra(localParams)
        nativeSDK.makeAdRequest()
    }

    // 取出已就绪的广告作为待展示广告，并预加载其主图和图标
    fun prepareAdImages() {
        val atStatus = createAtNative()?.checkAdStatus()
        if (atStatus == null || !atStatus.isReady) return
        val nativeAd = createAtNative()?.getNativeAd() ?: return
        pendingAd = nativeAd
        val mainImgUrl = getImageUrl(nativeAd.adMaterial)
        LogUtil2.log(getLogTag(), "prepareAdImg. mainImgUrl = $mainImgUrl")
        if (mainImgUrl.isNotBlank()) {
            // The last argument is 0 for the main image here and 1 for the icon below.
            PreloadManager.preloadImage(getAppContext(), mainImgUrl).observeResult(ImageStatusCallback(this, mainImgUrl, 0))
        }
        val iconImageUrl = nativeAd.adMaterial.iconImageUrl ?: ""
        if (iconImageUrl.isNotBlank()) {
            PreloadManager.preloadImage(getAppContext(), iconImageUrl).observeResult(ImageStatusCallback(this, iconImageUrl, 1))
        }
    }

    /**
     * Returns false for VIP users, and when nothing is pending and the SDK is not ready; in that
     * second case it also starts a load.
     */
    fun showAd(
        aTNativeView: ATNativeView,
        nativeSelfRenderView: FrameLayout,
        adEventListener: NativeAdClickListener,
        dislikeCallbackListener: NativeDislikeListener
    ): Boolean {
        if (UserManager.isVip()) return false
        if (pendingAd == null) {
            val atStatus = createAtNative()?.checkAdStatus()
            if (atStatus == null || atStatus.isReady == false) {
                LogUtil2.log(getLogTag(), "showNativeAd not ready")
                loadAd()
                return false
            }
        }
        // Prefers the ad taken by prepareAdImages, otherwise one straight from the SDK if it
        // reports ready; if neither exists, nothing is rendered.
        val nativeAd = pendingAd ?: createAtNative()?.takeIf { it.checkAdStatus().isReady }?.getNativeAd()
        nativeAd?.apply {
            setNativeEventListener(NativeAdEventListener(this@NativeAdLoader, adEventListener))
            setDislikeCallbackListener(NativeAdDislikeWrapper(this@NativeAdLoader, dislikeCallbackListener))
            val extraInfo = ATNativePrepareExInfo()
            try {
                // Express ads render into the container themselves, so no self-render view is
                // passed; self-rendered ads first get their material bound into
                // nativeSelfRenderView.
                if (isNativeExpress) {
                    LogUtil2.log(getLogTag(), "showNativeAd nativeExpress")
                    renderAdContainer(aTNativeView, null)
                } else {
                    LogUtil2.log(getLogTag(), "showNativeAd selfRender")
                    DialogUtils.bindSelfRenderView(getAppContext(), adMaterial, nativeSelfRenderView, extraInfo)
                    renderAdContainer(aTNativeView, nativeSelfRenderView)
                }
                prepare(aTNativeView, extraInfo)
                aTNativeView.visibility = View.VISIBLE
                // Reached only when rendering and prepare succeed; a throw leaves pendingAd set
                // and shownAd unchanged.
                shownAd = nativeAd
                pendingAd = null
            } catch (e: Throwable) {
                LogUtil2.log(getLogTag(), "showAd error=$e")
            }
        }
        // 展示后预加载下一条广告的图片，并继续加载广告
        prepareAdImages()
        loadAd()
        // True whenever shownAd holds an ad, which can be one from an earlier call.
        return shownAd != null
    }

    companion object {
        fun getAppContext(): Context {
            return ActivityTracker.getResumedActivity() ?: ActivityTracker.getMainActivity() ?: ServiceLocator.getAppContext()
        }

        /**
         * Uses mainImageUrl, or only when it is null the first imageUrlList entry; blank becomes
         * "", so a blank mainImageUrl gives "" without trying the list.
         */
        fun getImageUrl(adMaterial: ATNativeMaterial?): String {
            val mainImageUrl = adMaterial?.mainImageUrl
            if (mainImageUrl == null) {
                val imgUrls = adMaterial?.imageUrlList
                val imgUrl = imgUrls?.firstOrNull()
                return imgUrl?.takeIf { it.isNotBlank() } ?: ""
            } else {
                return mainImageUrl.takeIf { it.isNotBlank() } ?: ""
            }
        }
    }

}
