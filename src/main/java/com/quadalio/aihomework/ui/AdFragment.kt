/*
 * Runs a splash ad inside a fragment. On a resume that has not armed a jump, it creates a TopOn
 * ATSplashAd for the cold placement and shows it at once if an ad is ready; otherwise it loads one
 * while a single-thread executor runs a CountdownTask every 100 ms. onResume, onPause and
 * finishSplash share the needJump and quitting flags: pausing clears needJump, a resume with
 * needJump set goes to finishSplash, and quitSplash sets it so finishSplash leaves at once.
 * Leaving posts the quit tasks once and stops the countdown, and onDestroy clears the ad's
 * listener.
 */
package com.quadalio.aihomework.ui

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import com.anythink.splashad.api.ATSplashAd
import com.quadalio.aihomework.feature_ad.R
import com.quadalio.aihomework.feature_ad.AdsManager
import com.quadalio.aihomework.utils.DelayedExecutor
import com.tencent.mars.xlog.Log
import com.dradenor.nlog.statistics.Statistics
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit
import base.BaseFragment
import base.FragmentPresenter
import appstate.AppSettings
import splash.AdSourceStatusListener
import splash.CountdownTask
import splash.DelayedQuitTask
import splash.FragmentSplashListener
import splash.SplashPresenter
import splash.SplashRunnable
import appcontext.AppContextProvider

class AdFragment : BaseFragment<ViewDataBinding>() {

    private var resumed = false
    /**
     * Two-step arm for leaving: a finishSplash call while this is false only sets it, and a later
     * call or any quitSplash performs the quit; onPause resets it, so the next resume loads the ad
     * again.
     */
    private var needJump = false
    /**
     * Set once the quit steps have run, so further finishSplash calls on this instance do nothing
     * more.
     */
    private var quitting = false
    private var countdownExecutor: ScheduledThreadPoolExecutor? = null
    private var tickCount: Int = INITIAL_VALUE
    private var jumpHandled = false
    private var pendingFlag = false

    companion object {
        private const val INITIAL_VALUE = 0

        /**
         * Forcing needJump first means finishSplash leaves straight away unless this fragment is
         * already quitting.
         */
        fun quitSplash(fragment: AdFragment) {
            Log.e("SplashAd", "quitSplash")
            fragment.needJump = true
            fragment.finishSplash()
        }
    }

    /**
     * Built on the first getPresenter call; NONE takes no lock, so that first read must come from
     * a single thread.
     */
    private val presenterLazy: Lazy<SplashPresenter> = lazy(LazyThreadSafetyMode.NONE) { SplashPresenter(this) }
    private val threadFactory = Executors.defaultThreadFactory()
    /**
     * Looked up on first use through requireView, which throws if read before the fragment's view
     * exists.
     */
    private val clContainer: ConstraintLayout by lazy { requireView().findViewById<ConstraintLayout>(R.id.cl_container) }
    private val launchView: ConstraintLayout by lazy { requireView().findViewById<ConstraintLayout>(R.id.launch_view) }
    private val logoImg: ImageView by lazy { requireView().findViewById<ImageView>(R.id.iv_logo) }
    private var splashAd: ATSplashAd? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_ad
    }

    override fun getPresenter(): FragmentPresenter {
        return presenterLazy.value
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
    }

    override fun onPause() {
        super.onPause()
        Log.e("SplashAd", "onPause")
        resumed = false
        needJump = false
    }

    override fun onResume() {
        super.onResume()
        Log.e("SplashAd", "onResume")
        resumed = true
        jumpHandled = false
        Log.e("SplashAd", "handleSplashAd coldStart=${AppSettings.isColdStart}, needJump=$needJump")
        if (needJump) {
            finishSplash()
        } else {
            needJump = true
            Log.e("SplashAd", "playAd")
            AdsManager.apply {
                banSplashAd = true
                // An unset startTimeout falls back to 3; here it goes only to the listener, not to
                // the ATSplashAd constructor.
                val startTimeout = adConfig?.launch?.startTimeout ?: 3
                // 使用TopOn创建ATSplashAd
                splashAd = ATSplashAd(AppContextProvider.context(), AppSettings.appConfig.launch.coldPlacementId.ifBlank { "YOUR_COLD_SPLASH_PLACEMENT_ID" }, FragmentSplashListener(this@AdFragment, startTimeout)).apply {
                    // 设置广告源状态监听 - 监听瀑布流流转
                    setAdSourceStatusListener(AdSourceStatusListener(1))
                }
                // 开始进入广告场景
                ATSplashAd.entryAdScenario(AppSettings.appConfig.launch.coldPlacementId.ifBlank { "YOUR_COLD_SPLASH_PLACEMENT_ID" }, "")
                // Only logs each cached ad the SDK reports as valid; it does not affect the branch
                // below.
                splashAd?.checkValidAdCaches()?.forEach {
                    Log.e("SplashAd", "forEach splash ad", "atInfo=$it")
                }
                // resumed was set true at the top of this method, so the ad's readiness alone
                // picks the branch: not ready loads with a countdown, ready shows now.
                if (true != splashAd?.checkAdStatus()?.isReady || true != resumed) {
                    Log.e("SplashAd", "splashAd.isAdReady == false")
                    // On a hot start the launch picture is shown while the ad loads; on a cold one
                    // it stays as the layout has it.
                    if (!AppSettings.isColdStart) {
                        launchView.visibility = View.VISIBLE
                    }
                    tickCount = INITIAL_VALUE
                    // Stops a countdown left from an earlier resume, so only one executor ticks.
                    if (null != countdownExecutor) {
                        shutdownCountdown()
                    }
                    // First tick after 100 ms; with a fixed delay the next tick waits 100 ms after
                    // the previous one ends, so ticks never overlap.
                    countdownExecutor = ScheduledThreadPoolExecutor(1, threadFactory).also { executor ->
                        executor.scheduleWithFixedDelay(CountdownTask(adConfig?.launch?.startTimeout ?: 3, 1, this@AdFragment), 100L, 100L, TimeUnit.MILLISECONDS)
                    }
                    if (null != splashAd) {
                        splashAd?.loadAd()
                    }
                    Statistics.onNlogStatEvent("HGU_001", "app_active_type", if (AppSettings.isColdStart) "1" else "2", "ad_placement", "splash")
                } else {
                    Log.e("SplashAd", "splashAd.isAdReady == true")
                    (activity as? MainActivity)?.dismissLoading()
                    // A ready ad is shown in cl_container at once, with no load.
                    splashAd?.show(navigationActivity(), clContainer)
                }
            }
        }
    }

    private fun finishSplash() {
        Log.e("SplashAd", "quit splash 1")
        // Locks on the class object, so finishSplash is serialised across every AdFragment
        // instance, not just this one.
        synchronized(AdFragment::class.java) {
            if (needJump) {
                if (!quitting) {
                    Log.e("SplashAd", "quit splash 2")
                    quitting = true
                    DelayedExecutor.handler.postDelayed(DelayedQuitTask(1), 2000L)
                    (activity as? MainActivity)?.dismissLoading()
                    shutdownCountdown()
                    Handler(Looper.getMainLooper()).post(SplashRunnable(3, this))
                }
            } else {
                needJump = true
            }
        }
    }

    /**
     * shutdownNow cancels pending ticks; nulling the field makes a second call a no-op and lets
     * onResume build a new executor.
     */
    private fun shutdownCountdown() {
        countdownExecutor?.let {
            it.shutdownNow()
            countdownExecutor = null
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.e("SplashAd", "onDestroy")
        // Clears the listener set at creation, so the ad stops calling back into this fragment
        // once it is destroyed.
        splashAd?.setAdListener(null)
    }
}
