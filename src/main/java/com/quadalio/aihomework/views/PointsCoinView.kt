/*
 * Shows the user's coin count from UserDataSource and shows or hides itself as that source's
 * visibility flag changes. A source number from the XML attributes picks the background and text
 * colour at construction and decides which statistics event a tap logs. For source 2 it also sets
 * margins on attach so the view sits below the status bar. The view is its own LifecycleOwner.
 * Window visibility moves it to started/resumed or paused/stopped, so its LiveData observers
 * receive values only while the window is visible, and attach and detach remove the observers and
 * register them again.
 */
package com.quadalio.aihomework.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.quadalio.aihomework.R
import com.quadalio.aihomework.databinding.setMargins
import com.quadalio.aihomework.utils.ThemeUtils
import com.dradenor.nlog.statistics.Statistics
import units.DpUtils
import points.UserDataSource
import statusbar.StatusBarUtils as StatusBarHelper
import globals.AppGlobals as AppContextHolder
class PointsCoinView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr), LifecycleOwner {

    /**
     * Read once from the pointsCoinViewSource attribute, defaulting to 0. It is used again by the
     * click handler and in onAttachedToWindow.
     */
    private var bannerSource: Int = 0
    /**
     * Owned by this view. Observers registered with this owner get values only once the registry
     * reaches STARTED, which only onWindowVisibilityChanged brings about.
     */
    private val lifecycleRegistry = LifecycleRegistry(this)
    private var coinContainer: LinearLayout? = null
    private var coinText: TextView? = null
    private var icon: ImageView? = null
    private var badge: ImageView? = null

    init {
        View.inflate(context, R.layout.point_coin_view, this)
        applyStyle(context, attrs)
    }

    fun applyStyle(context: Context, attrs: AttributeSet?) {
        // The typed array must be recycled after reading, which happens right after the single
        // value is taken.
        val ta = context.obtainStyledAttributes(attrs, R.styleable.CurrentPointsView)
        bannerSource = ta.getInt(R.styleable.CurrentPointsView_pointsCoinViewSource, 0)
        ta.recycle()

        coinContainer = findViewById(R.id.coin_container)
        coinText = findViewById(R.id.text)
        icon = findViewById(R.id.icon)
        badge = findViewById(R.id.badge)

        // A value outside 0 to 5 matches no branch and keeps the background and text colour from
        // the inflated layout.
        when (bannerSource) {
            2 -> {
                coinContainer?.background =
                    context.getDrawable(R.drawable.title_bg_coin)
                coinText?.setTextColor(context.getColor(R.color.c_101010_dark))
            }

            1, 4 -> {
                coinText?.setTextColor(
                    context.getColor(
                        R.color.c_006FFF
                    )
                )
                // Dark mode is checked only here, at construction, so the chosen drawable stays
                // until the view is created again.
                if (ThemeUtils.isDarkMode()) {
                    coinContainer?.background =
                        context.getDrawable(R.drawable.title_bg_coin)
                } else {
                    coinContainer?.background =
                        context.getDrawable(R.drawable.history_coin_container_bg)
                }
            }

            3 -> {
                if (ThemeUtils.isDarkMode()) {
                    coinContainer?.background = context.getDrawable(R.drawable.bg_coin_dark)
                } else {
                    coinContainer?.background = context.getDrawable(R.drawable.bg_coin_light)
                }
                coinText?.setTextColor(context.getColor(R.color.c_FF6322))
            }

            0, 5 -> {
                coinContainer?.background =
                    context.getDrawable(R.drawable.title_bg_coin_bar)
                coinText?.setTextColor(context.getColor(R.color.c_101010_dark))
            }
        }
        // The badge is hidden for every source.
        badge?.visibility = GONE
        // These first observers are removed and replaced on every attach. They are registered
        // while the registry is still INITIALIZED, so they deliver nothing before the window
        // becomes visible.
        UserDataSource.coinCountData().observe(this) {
            coinText?.text = it.toString()
        }
        UserDataSource.visibilityData().observe(this) {
            visibility = if (it) VISIBLE else GONE
        }
        // Sources 4 and 5 log their own event with no parameters. Every other source, including 0
        // to 3 and unknown values, logs one shared event with the source number as the
        // "bannersource" parameter.
        setOnClickListener {
            when (bannerSource) {
                4 -> {
                    Statistics.onNlogStatEvent("HFR_007")
                }

                5 -> {
                    Statistics.onNlogStatEvent("HFS_005")
                }

                else -> {
                    Statistics.onNlogStatEvent( "GUC_030", "bannersource", bannerSource.toString())
                }
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // CREATED keeps the observers inactive until window visibility moves the registry to
        // STARTED.
        lifecycleRegistry.currentState = Lifecycle.State.CREATED
        // Removing before observing leaves exactly one observer of each kind. Without it, the
        // lambdas from applyStyle or an earlier attach would stack and each update would run
        // several times.
        UserDataSource.coinCountData().removeObservers(this)
        UserDataSource.visibilityData().removeObservers(this)
        UserDataSource.coinCountData().observe(this) { coinText?.text = it.toString() }
        UserDataSource.visibilityData().observe(this) { visibility = if (it) VISIBLE else GONE }
        // Passes the status-bar height plus 10 dp as one of the margins, so the view clears the
        // status bar. The two 16 dp values are converted to pixels through the app-wide context.
        if (bannerSource == 2) {
            setMargins(
                this,
                0,
                StatusBarHelper.height() + DpUtils.dp2px(AppContextHolder.getContext(), 10f),
                DpUtils.dp2px(AppContextHolder.getContext(), 16f),
                0,
                0,
                DpUtils.dp2px(AppContextHolder.getContext(), 16f)
            )
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Both observers are dropped here and registered again on the next attach.
        lifecycleRegistry.currentState = Lifecycle.State.CREATED
        UserDataSource.coinCountData().removeObservers(this)
        UserDataSource.visibilityData().removeObservers(this)
    }

    /**
     * Lifecycle events must move one state at a time, so START comes before RESUME and PAUSE
     * before STOP. Other visibility values are ignored.
     */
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

    /**
     * LiveData observes this registry to decide when observers are active or removed.
     */
    override val lifecycle: Lifecycle
        get() = lifecycleRegistry

    companion object
}
