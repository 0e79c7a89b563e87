package com.quadalio.aihomework.ui

import ad.interstitial.AdActivityTask
import ad.interstitial.SplashAdListener
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.core.ServiceLocator
import app.launch.ActivityTracker
import app.launch.AppPreferences
import com.anythink.splashad.api.ATSplashAd
import com.gyf.immersionbar.ImmersionBar
import com.quadalio.aihomework.R
import com.quadalio.aihomework.arch.BaseActivity
import com.quadalio.aihomework.ui.ad.AdsManager
import com.quadalio.aihomework.utils.MainThreadUtil
import com.quadalio.aihomework.utils.splitinstallmanager.ad.AdResources
import com.quadalio.aihomework.utils.splitinstallmanager.ad.AdStateManager
import com.tencent.mars.xlog.Log
import com.dradenor.nlog.statistics.Statistics
import java.util.UUID
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref
import splash.AdSourceStatusListener
import splash.ViewFactory

/**
 * Splash screen that shows a TopOn splash ad on resume, or runs a countdown until one is ready,
 * then leaves through finishSplash.
 */
class AdActivity : BaseActivity() {
    private var resumed = false
    private var needJump = false
    private var quitting = false
    private var countdownExecutor: ScheduledThreadPoolExecutor? = null
    private var tickCount: Int = INITIAL_VALUE
    private var jumpHandled = false
    private var pendingFlag = false

    var splashAd: ATSplashAd? = null

    private var containerView: ConstraintLayout? = null
    private var launchView: ConstraintLayout? = null
    private val threadFactory = Executors.defaultThreadFactory()

    /** The launch picture under the ad, hidden once the ad shows. */
    val splashView: View? get() = launchView

    /** One id a showing, sent with each of its events. */
    var showId: String = ""

    /** Whether the ad came up, and how it was closed (-1 without the SDK's word). */
    var isAdShown = false
    var dismissType = -1

    private val isColdStart: Boolean get() = AppPreferences.defaultEnabled

    /** Reports the show timeout and leaves when the ad asked to show has not come up within 2 s. */
    val showTimeoutRunnable: Runnable = AdActivityTask(this, 0)

    /** The placement, start kind and showing that the screen's events carry. */
    val adStatParams: Array<String>
        get() = arrayOf(
            "app_active_type", if (isColdStart) "1" else "2",
            "ad_placement", if (isColdStart) "splash" else "splash_hot",
            "ad_placementID", placementId,
            "show_id", showId
        )
    private var placementId = ""

    companion object {
        private const val INITIAL_VALUE = 0

        fun quitSplash(activity: AdActivity) {
            Log.e("SplashAd", "quitSplash")
            activity.needJump = true
            activity.finishSplash()
        }
    }

    /** The ad's end, its failure or its show timeout: the screen leaves. */
    fun adInit() = quitSplash(this)

    /**
     * A load in time is shown while the screen is in front (a load while it is away shows on its return);
     * one that came too late, or the timeout, leaves.
     */
    fun onSplashAdLoaded(isTimeout: Boolean, placementId: String, cost: Long) {
        shutdownCountdown()
        if (isTimeout) {
            adInit()
        } else if (resumed) {
            containerView?.post { showSplashAd() }
        }
    }

    /** Shows the loaded ad in the container; the show timeout runs until the ad reports itself shown. */
    private fun showSplashAd() {
        MainThreadUtil.mainHandler.postDelayed(showTimeoutRunnable, 2000)
        splashAd?.let { ad -> containerView?.let { ad.show(this, it) } }
        Log.e("SplashAd", "call show. splashAd = ${splashAd != null}")
    }

    /** The countdown's tick, every 100 ms: with no ad loaded after [timeoutSeconds], the screen leaves. */
    private fun countdownTick(timeoutSeconds: Int) {
        if (++tickCount >= timeoutSeconds * 10) quitSplash(this)
    }

    /**
     * Two-step gate: the first call only sets needJump, the second actually quits. quitting makes
     * the quit run at most once, even if several callbacks arrive.
     */
    private fun finishSplash() {
        Log.e("SplashAd", "quit splash 1")
        // Locks on the class object, so all instances share this lock, not just this one.
        synchronized(AdActivity::class.java) {
            if (needJump) {
                if (!quitting) {
                    Log.e("SplashAd", "quit splash 2")
                    quitting = true
                    // Splash ads may show again 2 s after this one has gone.
                    MainThreadUtil.mainHandler.postDelayed({ AdsManager.banSplash(false) }, 2000L)
                    shutdownCountdown()
                    Handler(Looper.getMainLooper()).post(AdActivityTask(this, 1))
                }
            } else {
                needJump = true
            }
        }
    }

    /**
     * Stops the countdown tasks and drops the reference, so a second call does nothing.
     */
    private fun shutdownCountdown() {
        countdownExecutor?.let {
            it.shutdownNow()
            countdownExecutor = null
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must be set before super.onCreate; a LayoutInflater accepts factory2 only once.
        layoutInflater.factory2 = ViewFactory()
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this).run {
            transparentStatusBar()
            if (ImmersionBar.isSupportStatusBarDarkFont()) {
                statusBarDarkFont(false)
                init()
            } else {
                statusBarDarkFont(true)
                statusBarColor(R.color.black_4a4a4a)
                init()
            }
        }
        setContentView(R.layout.activity_ad)

        // Replace the inherited mResources field with AdResources via reflection
        run {
            // Two levels up from AdActivity, because the field is declared on that ancestor.
            // getDeclaredField throws if the field is not on that exact class.
            val ourSuperKls = AdActivity::class.java.superclass.superclass
            Log.e("SplashAd", "onCreate: superClass ->$ourSuperKls")
            val mResourceField = ourSuperKls.getDeclaredField("mResources")
            mResourceField.isAccessible = true
            // Built from the current resources' assets, metrics and configuration, so it must run
            // after super.onCreate has set them up.
            mResourceField[this] = AdResources(resources.assets, resources.displayMetrics, resources.configuration)
        }

        // 初始化TopOn广告管理器
        AdStateManager.initTopOn(ServiceLocator.appContext()) {}

        containerView = findViewById(R.id.cl_container)
        launchView = findViewById(R.id.launch_view)
        val logoImg = findViewById<ImageView>(R.id.iv_logo)

        Statistics.onNlogStatEvent("AD_ACTIVITY_SHOW")
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.e("SplashAd", "onDestroy")
        splashAd?.setAdListener(null)
    }

    override fun onPause() {
        super.onPause()
        Log.e("SplashAd", "onPause")
        resumed = false
        // Cleared so that the next onResume loads a fresh ad instead of quitting.
        needJump = false
    }

    override fun onResume() {
        super.onResume()
        Log.e("SplashAd", "onResume")
        resumed = true
        jumpHandled = false

        ActivityTracker.getCurrentActivity()?.run {
            if (this is MainActivity) {
                setSplashVisible(false)
            }
        }

        Log.e("SplashAd", "handleSplashAd coldStart=$isColdStart, needJump=$needJump")

        // needJump still true here means there was no pause since the last arming, so this resume
        // completes the quit.
        if (needJump) {
            finishSplash()
        } else {
            needJump = true
            AdsManager.apply {
                // Set before the ad is created.
                banSplashAd = true
                val launch = if (isColdStart) adConfig?.coldLaunch else adConfig?.hotLaunch
                val placementId = if (isColdStart) launch?.coldPlacementId.orEmpty().ifBlank { "YOUR_COLD_SPLASH_PLACEMENT_ID" } else launch?.hotPlacementId.orEmpty().ifBlank { "YOUR_HOT_SPLASH_PLACEMENT_ID" }
                this@AdActivity.placementId = placementId
                showId = UUID.randomUUID().toString()
                Log.e("SplashAd", "playAd, placementId=$placementId")

                // Timeout in seconds, 5 by default (an unset one is 0); the SDK is passed
                // milliseconds, e.g. 5 gives 5000.
                val startTimeout = launch?.startTimeout?.takeIf { it > 0 } ?: 5

                val requested = Ref.LongRef().apply { element = System.currentTimeMillis() }
                // 使用TopOn创建ATSplashAd
                splashAd = ATSplashAd(this@AdActivity, placementId, SplashAdListener(Ref.LongRef(), requested, this@AdActivity, placementId, Ref.LongRef(), requested), startTimeout * 1000).apply {
                    // 设置广告源状态监听 - 监听瀑布流流转
                    setAdSourceStatusListener(AdSourceStatusListener(0))
                }
                // 开始进入广告场景
                ATSplashAd.entryAdScenario(placementId, "")

                splashAd?.checkValidAdCaches()?.forEach {
                    Log.e("SplashAd", "forEach splash ad", "atInfo=$it")
                }
                // The ad is shown only when it is already cached and the activity is still
                // resumed; otherwise a countdown runs while it loads.
                if (true == splashAd?.checkAdStatus()?.isReady && true == resumed) {
                    Log.e("SplashAd", "splashAd.isAdReady == true")
                    containerView?.post { showSplashAd() }
                } else {
                    Log.e("SplashAd", "splashAd.isAdReady == false")
                    if (!isColdStart) {
                        launchView?.visibility = View.VISIBLE
                    }
                    tickCount = INITIAL_VALUE
                    if (null != countdownExecutor) {
                        shutdownCountdown()
                    }
                    // One thread, first tick after 100 ms, then 100 ms between ticks. Any earlier
                    // executor is shut down first, so only one countdown runs at a time.
                    countdownExecutor = ScheduledThreadPoolExecutor(1, threadFactory).also { executor ->
                        executor.scheduleWithFixedDelay({ countdownTick(startTimeout) }, 100L, 100L, TimeUnit.MILLISECONDS)
                    }
                    splashAd?.loadAd()
                    // app_active_type is "1" for a cold start and "2" otherwise; the placement
                    // label follows the same choice.
                    Statistics.onNlogStatEvent("HGU_001", "app_active_type", if (isColdStart) "1" else "2", "ad_placement", if (isColdStart) "splash" else "splash_hot")
                }
            }
        }
    }
}
