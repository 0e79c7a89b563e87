/*
 * Shows a dismissible tip about coins that are about to expire, filling the count into a localised
 * string, and hides itself when the count or the stored flags say not to show it. A source number
 * and a width offset come from XML attributes. After layout, the view's width is set to the screen
 * width minus that offset. The count arrives through one observer kept in a field, so attaching
 * can register that same instance again after detaching removes it. As in the coin view, window
 * visibility drives the view's own lifecycle, so the observer runs only while the window is
 * visible.
 */
package com.quadalio.aihomework.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.Observer
import com.quadalio.aihomework.R
import com.dradenor.nlog.statistics.Statistics
import app.launch.AppPreferences
import points.UserDataSource
import density.DensityUtils as ScreenUtils
class PointsExpiredView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    RelativeLayout(context, attrs, defStyleAttr), LifecycleOwner {
    private val lifecycleRegistry = LifecycleRegistry(this)
    /**
     * Kept so onAttachedToWindow can register the same instance again. It is null only before
     * initView assigns it.
     */
    private var expiredObserver: Observer<Int>? = null

    init {
        View.inflate(context, R.layout.layout_points_expired, this)
        initView(context, attrs)
    }

    fun initView(context: Context, attrs: AttributeSet?) {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.CurrentPointsView)
        val bannerSource = ta.getInt(R.styleable.CurrentPointsView_expiredTipViewSource, 0)
        // The default of 0 makes the view as wide as the screen.
        val maxWidth = ta.getDimension(R.styleable.CurrentPointsView_tipMaxWidth, 0f)
        ta.recycle()

        // Deferred with post because layoutParams is only set once the parent adds the view. For
        // example, a width of 1080 and an offset of 120 give 960.
        post {
            val param = layoutParams
            param.width = (ScreenUtils.width(context) - maxWidth).toInt()
            layoutParams = param
        }

        val textView: TextView = findViewById(R.id.tv_coin_expire)
        val close: ImageView = findViewById(R.id.iv_coin_expire_close)
        // This handler only stores tip state 0 and logs an event. It does not change visibility
        // itself; only the observer hides the view.
        close.setOnClickListener {
            UserDataSource.setExpiredTipState(0)
            Statistics.onNlogStatEvent( "GUC_032","bannersource", bannerSource.toString())
        }
        expiredObserver = Observer {
            // All three checks must pass to show the tip. A count of 0 or less hides it whatever
            // the flags say.
            if (it > 0 && UserDataSource.isExpiredTipEnabled() && !AppPreferences.isPointsTipHidden()) {
                visibility = VISIBLE
                val content = context.getString(R.string.coin_expires_tips)
                // Uses the "{coin}" placeholder if the string has one and "XX" otherwise. For
                // example, "{coin} coins expire" with 30 becomes "30 coins expire".
                val fill = if (content.contains("{coin}")) "{coin}" else "XX"
                textView.text = content.replace(fill, it.toString())
                // Logged on every delivery of a positive count while shown, not just the first.
                Statistics.onNlogStatEvent("GUC_031","bannersource", bannerSource.toString())
            } else {
                visibility = GONE
            }
        }
        // The registry is still INITIALIZED here, so no value is delivered until the window
        // becomes visible.
        UserDataSource.expiredCountData().observe(this, expiredObserver!!)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        lifecycleRegistry.currentState = Lifecycle.State.CREATED
        // Registered again here, since detaching drops it.
        expiredObserver?.let { UserDataSource.expiredCountData().observe(this, it) }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        lifecycleRegistry.currentState = Lifecycle.State.CREATED
        // This drops every observer tied to this owner, including expiredObserver.
        UserDataSource.expiredCountData().removeObservers(this)
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        when (visibility) {
            View.VISIBLE -> {
                lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START)
                lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
            }

            View.GONE, View.INVISIBLE -> {
                lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
                lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
            }
        }
    }

    override val lifecycle: Lifecycle
        get() = lifecycleRegistry
}
