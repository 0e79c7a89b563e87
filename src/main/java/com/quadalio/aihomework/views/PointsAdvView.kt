/*
 * Shows a banner when the current user's vipStatus is 0 and the score is 0, hides it otherwise,
 * and reports each outcome to an optional visibility callback. The view is its own LifecycleOwner.
 * Window attach, detach and visibility drive a LifecycleRegistry, and the LiveData observers
 * registered with this owner deliver only while it is at least STARTED. Each user emission
 * installs a ScoreObserver bound to that user, and each score emission then sets the visibility
 * and restyles the banner from the constructor's source. Detaching removes the observers, and the
 * next attach registers them again.
 */
package com.quadalio.aihomework.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.quadalio.aihomework.R
import com.quadalio.aihomework.core.user.User
import com.quadalio.aihomework.utils.ThemeUtils
import com.dradenor.nlog.statistics.Statistics
import userdata.UserDataSource

class PointsAdvView : RelativeLayout, LifecycleOwner {

    /**
     * Starts at INITIALIZED, so observers registered in the constructor get no values until the
     * window becomes visible and this reaches STARTED.
     */
    private val lifecycleRegistry = LifecycleRegistry(this)
    private var btnClickListener: (() -> Unit)? = null
    private var visibleCallback: ((Boolean) -> Unit)? = null
    private val stateTextIds = arrayOf(
        com.quadalio.aihomework.R.string.points_adv_view_string,
        com.quadalio.aihomework.R.string.points_adv_view_string_2
    )
    private val defaultTextId = com.quadalio.aihomework.R.string.points_adv_view_default_text_id
    private var lastClickTime = 0L
    /**
     * Stored so that a re-attach can rebuild the observers with the same source the constructor
     * received.
     */
    private var adSource = 0
    /**
     * True only between a detach and the next attach. The first attach therefore does not register
     * the observers a second time after the constructor already did.
     */
    private var observersRemoved = false

    override val lifecycle: Lifecycle get() = lifecycleRegistry

    constructor(context: Context, attrs: AttributeSet?, source: Int) : this(
        context, attrs, 0,
        source
    )

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        source: Int
    ) : super(context, attrs, defStyleAttr) {
        // Inflation must come before initObservers, which looks up tv_points_ad in the inflated
        // layout.
        inflate(context, com.quadalio.aihomework.R.layout.points_adv_view_layout, this)
        adSource = source
        initObservers(context, attrs, source)
    }

    private fun initObservers(context: Context, attrs: AttributeSet?, source: Int) {
        val tvPointsAd: TextView = findViewById(R.id.tv_points_ad)
        setOnClickListener { onAdClick(source, it) }
        // Every user emission registers a fresh score observer bound to that user. The earlier
        // score observer is removed first.
        UserDataSource.getUserLiveData().observe(this) { user ->
            UserDataSource.getScoreLiveData().removeObservers(this)
            // Binding the user here means vipStatus is read from the latest user emission for each
            // score emission that follows it.
            val scoreObserver = ScoreObserver(user, this, tvPointsAd, source)
            UserDataSource.getScoreLiveData().observe(this, scoreObserver)
        }
    }

    private class ScoreObserver(
        private val user: User,
        private val pointsAdvView: PointsAdvView,
        private val tvPointsAd: TextView,
        private val source: Int
    ) : Function1<Int?, Unit> {
        override fun invoke(score: Int?) {
            // The banner shows only when vipStatus is 0 and the score is exactly 0. For example,
            // vipStatus 0 with score 3, or a null score, sets it GONE and passes false to the
            // callback.
            if (user.vipStatus == 0
                && score != null && score == 0
            ) {
                // The early return inside handleThrottledClick leaves only that method. Styling,
                // visibility, the callback and the event below still run on every qualifying
                // emission.
                pointsAdvView.handleThrottledClick(5, score, tvPointsAd)
                // source also serves as the style state, so the look depends on the constructor
                // argument.
                pointsAdvView.setViewState(source)
                pointsAdvView.visibility = View.VISIBLE
                pointsAdvView.visibleCallback?.invoke(true)
                Statistics.onNlogStatEvent("GUC_028", "bannersource", source.toString())
            } else {
                pointsAdvView.visibility = View.GONE
                pointsAdvView.visibleCallback?.invoke(false)
            }
        }
    }

    private fun setViewState(state: Int) {
        val rlPointsAd: RelativeLayout = findViewById(R.id.rl_points_ad)
        val tvPointsAd: TextView = findViewById(R.id.tv_points_ad)
        val llPointsAdBtn: LinearLayout = findViewById(R.id.ll_points_ad_btn)
        val vShadow: View = findViewById(R.id.v_shadow)
        // State 0 uses the first drawable set. Any other state uses the second set in a dark theme
        // or the third set in a light one, and v_shadow is visible only in that light case.
        if (state == 0) {
            rlPointsAd.background = context.getDrawable(com.quadalio.aihomework.R.drawable.points_adv_view_rl_points_ad)
            tvPointsAd.setTextColor(context.resources.getColor(com.quadalio.aihomework.R.color.points_adv_view_tv_points_ad))
            llPointsAdBtn.background = context.getDrawable(com.quadalio.aihomework.R.drawable.points_adv_view_ll_points_ad_btn)
            vShadow.visibility = GONE
        } else {
            if (ThemeUtils.isDarkTheme(context)) {
                rlPointsAd.background = context.getDrawable(com.quadalio.aihomework.R.drawable.points_adv_view_rl_points_ad_2)
                tvPointsAd.setTextColor(context.resources.getColor(com.quadalio.aihomework.R.color.points_adv_view_tv_points_ad))
                llPointsAdBtn.background = context.getDrawable(com.quadalio.aihomework.R.drawable.points_adv_view_ll_points_ad_btn_2)
                vShadow.visibility = GONE
            } else {
                rlPointsAd.background = context.getDrawable(com.quadalio.aihomework.R.drawable.points_adv_view_rl_points_ad_3)
                tvPointsAd.setTextColor(context.resources.getColor(com.quadalio.aihomework.R.color.points_adv_view_tv_points_ad_2))
                llPointsAdBtn.background = context.getDrawable(com.quadalio.aihomework.R.drawable.points_adv_view_ll_points_ad_btn_3)
                vShadow.visibility = VISIBLE
            }
        }
    }

    private fun onAdClick(source: Int, view: View) {
        // The listener runs before both events are logged; with no listener set, only the events
        // are logged.
        btnClickListener?.invoke()
        Statistics.onNlogStatEvent("GUC_029", "bannersource", source.toString())
        // Reports source offset by 3, so source 0 is logged as "3" and source 1 as "4".
        Statistics.onNlogStatEvent("H68_001", "coinpagefrom", (source + 3).toString())
    }

    // 防抖：距上次调用不足1秒时直接返回，否则只记录本次时间
    private fun handleThrottledClick(code: Int, score: Int, view: TextView) {
        val now = System.currentTimeMillis()
        // Example: a call 400 ms after the last recorded one leaves lastClickTime unchanged, so
        // the interval is measured from the last accepted call.
        if (now - lastClickTime < THROTTLE_INTERVAL) return

        lastClickTime = now
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Attaching only reaches CREATED; observers stay inactive until onWindowVisibilityChanged
        // reports VISIBLE.
        lifecycleRegistry.currentState = Lifecycle.State.CREATED
        if (observersRemoved) {
            observersRemoved = false
            // attrs is not kept, so null is passed; only the stored adSource carries over.
            initObservers(context, null, adSource)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Removes all observers registered with this view as owner; they are added again on attach.
        UserDataSource.getUserLiveData().removeObservers(this)
        UserDataSource.getScoreLiveData().removeObservers(this)
        observersRemoved = true
        // CREATED rather than DESTROYED keeps this owner usable: LiveData ignores observe calls
        // with a DESTROYED owner, which would block re-registration on the next attach.
        lifecycleRegistry.currentState = Lifecycle.State.CREATED
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        // Events are sent in pairs in lifecycle order: START then RESUME on becoming visible,
        // PAUSE then STOP on becoming hidden.
        when (visibility) {
            VISIBLE -> {
                lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START)
                lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
            }
            View.INVISIBLE, GONE -> {
                lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
                lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
            }
        }
    }

    fun setOnBtnClickListener(onBackClickListener: (() -> Unit)) {
        this.btnClickListener = onBackClickListener
    }

    /**
     * Receives true on every show and false on every hide, including repeated emissions with the
     * same outcome.
     */
    fun setVisibleCallback(onVisibleCallback: (Boolean) -> Unit) {
        this.visibleCallback = onVisibleCallback
    }

    companion object {
        private const val THROTTLE_INTERVAL = 1000L // 1秒点击间隔限制
    }
}
