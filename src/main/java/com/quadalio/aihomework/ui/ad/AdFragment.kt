/*
 * Runs a splash ad each time this fragment resumes. If a cached ad is ready, the host's own splash
 * is dismissed and the ad is shown in the container. Otherwise a 100 ms countdown task is started
 * and an ad load is requested. The listener, the countdown task and the static markSplashQuit all
 * get this fragment and can end the splash; quitSplash serializes them. splashPlayed tells a
 * resume whether it should play the ad flow or leave, and onPause clears it.
 */
package com.quadalio.aihomework.ui.ad

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import com.anythink.splashad.api.ATSplashAd
import com.quadalio.aihomework.R
import com.quadalio.aihomework.feature_ad.AdsManager
import com.quadalio.aihomework.ui.MainActivity
import com.quadalio.aihomework.utils.MainHandler
import com.tencent.mars.xlog.Log
import com.dradenor.nlog.statistics.Statistics
import gj.BaseFragment
import gj.Presenter
import ij.SplashState
import kk.AdPresenter
import kk.ClearSplashRunnable
import kk.CountdownTask
import kk.PostQuitRunnable
import kk.SplashAdListener
import kk.SplashAdStatusListener
import globals.AppGlobals as AppContext
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.ThreadFactory
import java.util.concurrent.TimeUnit

class AdFragment : BaseFragment<ViewDataBinding>(){

    /**
     * Set in onResume and cleared in onPause, so an ad that becomes ready after the fragment has
     * paused is not shown.
     */
    private var isResumed = false

    private val layoutId = R.layout.fragment_ad

    override fun providePresenter(): Presenter? {
        return presenter
    }

    override fun provideLayoutId(): Int {
        return layoutId
    }

    var splashPlayed = false

    /**
     * Latches the quit sequence. Nothing in this class clears it, so the teardown in quitSplash
     * runs at most once per instance.
     */
    var quitting = false

    var countdownExecutor: ScheduledThreadPoolExecutor? = null
    /**
     * Reset to zero before each countdown starts.
     */
    var elapsedTicks = 0

    override fun onPause() {
        super.onPause()
        Log.e("SplashAd", "onPause")

        isResumed = false
        // Clearing the flag lets the next resume run the ad flow again instead of quitting at
        // once.
        splashPlayed = false

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun onResume() {
        super.onResume()
        Log.e("SplashAd", "onResume")
        isResumed = true

        skipAd = false
        Log.e("SplashAd", "handleSplashAd coldStart=${SplashState.isColdStart}, needJump=${splashPlayed}")

        // 用户已经在闪屏页面，去首页
        if (splashPlayed) {
            quitSplash()
            return
        }
        // Set before any work so that a later quitSplash call goes straight to the teardown
        // branch.
        splashPlayed = true
        Log.e("SplashAd", "playAd")

        AdsManager.banSplashAd = true
        var splashTime = AdsManager.adConfig?.launch?.startTimeout ?: 3
        splashAd = ATSplashAd(AppContext.get(), "YOUR_PLACEMENT_ID", SplashAdListener(this@AdFragment, splashTime))
        splashAd?.setAdSourceStatusListener(SplashAdStatusListener())

        ATSplashAd.entryAdScenario("YOUR_PLACEMENT_ID", "")

        val list = splashAd?.checkValidAdCaches()
        list?.forEach {
            Log.e("SplashAd","forEach splash ad",
                "atInfo=$it"
            )
        }

        // The ad is shown only if it is ready and the fragment is still resumed; either failing
        // leads to the load-and-countdown path.
        if (splashAd?.checkAdStatus()?.isReady == true && isResumed) {

            Log.e("SplashAd", "splashAd.isAdReady == true")
            val activity = this.activity

            if (activity is MainActivity) {
                activity.dismissSplash()
            }
            splashAd?.show(requireNavigationActivity(), clContainer)
        } else {
            Log.e("SplashAd", "splashAd.isAdReady == false")

            if (!SplashState.isColdStart) {
                launchView.visibility = View.VISIBLE
            }

            splashTime = AdsManager.adConfig?.launch?.startTimeout ?: 3

            elapsedTicks = 0

            // Shuts down any countdown left from an earlier resume so that two tasks never tick at
            // once.
            if (countdownExecutor != null) {
                stopCountdown()
            }

            // A single thread runs the task 100 ms after scheduling, then 100 ms after each run
            // ends; the task gets splashTime to judge its timeout.
            countdownExecutor = ScheduledThreadPoolExecutor(1, threadFactory).also {
                it.scheduleWithFixedDelay(CountdownTask(this@AdFragment, splashTime), 100, 100, TimeUnit.MILLISECONDS)
            }
            splashAd?.loadAd()
            Statistics.onNlogStatEvent("HGU_001",
                "app_active_type", if (SplashState.isColdStart) "1" else "2",
                "ad_placement", "splash"
            )
        }
    }

    companion object {
        @JvmStatic
        fun markSplashQuit(f: AdFragment) {
            Log.e("SplashAd", "quitSplash")
            f.splashPlayed = true
            f.quitSplash()
        }

        const val defaultValue = 0
    }

    override fun onDestroy() {
        super.onDestroy()

        Log.e("SplashAd", "onDestroy")
        // Detaching the listener, which holds this fragment, stops ad callbacks arriving after
        // destruction.
        splashAd?.setAdListener(null)
    }

    private val presenter by lazy(LazyThreadSafetyMode.NONE) { AdPresenter(this) }

    private val clContainer by lazy {
        findViewById(R.id.cl_container) as ConstraintLayout
    }

    private val launchView by lazy {
        findViewById<ConstraintLayout>(R.id.launch_view)
    }

    var skipAd = false

    private val threadFactory: ThreadFactory = Executors.defaultThreadFactory()

    var pendingFlag = false

    var splashAd: ATSplashAd? = null

    private fun quitSplash() {
        Log.e("SplashAd", "quit splash 1")
        // 防重复
        synchronized(AdFragment::class.java) {
            // A call made while splashPlayed is false only sets the flag, and teardown waits for
            // the next call. Holding the class lock keeps callbacks on other threads from racing.
            if (splashPlayed) {
                if (!quitting) {
                    Log.e("SplashAd", "quit splash 2")
                    quitting = true
                    // 延时2s
                    MainHandler.handler.postDelayed(ClearSplashRunnable(), 2000)
                    val activity = this.activity

                    if (activity is MainActivity) {
                        activity.dismissSplash()
                    }
                    // Stops the countdown so it cannot trigger another quit.
                    stopCountdown()

                    // Posted to the main looper, so the quit runs after the current main-thread
                    // work finishes.
                    Handler(Looper.getMainLooper()).post(PostQuitRunnable(this))

                }
            } else {
                splashPlayed = true
            }
        }
    }

    private fun stopCountdown() {
        countdownExecutor?.let {
            // shutdownNow interrupts a running tick and drops the pending ones. Nulling the field
            // makes later calls do nothing.
            it.shutdownNow()
            countdownExecutor = null
        }
    }
}
