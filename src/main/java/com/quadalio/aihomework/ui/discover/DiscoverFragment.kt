/*
 * Builds the discover tab, picking one of two tool layouts by region and showing or hiding cards
 * based on preferences, and reports when the page is initialized and visible. In onViewCreated the
 * view model is bound to the main layout, then a ViewStub is inflated with a region-specific
 * layout, and its inflate listener binds that layout to the same view model. The hidden and
 * resumed flags are updated by onHiddenChanged, onPause and onResume, and reportVisibleStat logs
 * only when the page is resumed and not hidden. A companion-level flag limits the initialization
 * event to once per process.
 */
package com.quadalio.aihomework.ui.discover

import android.os.Bundle
import android.view.View
import android.view.ViewStub
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import app.core.ServiceLocator as AppContextHolder
import com.quadalio.aihomework.R
import com.quadalio.aihomework.arch.InheritedLazyFragment
import com.quadalio.aihomework.databinding.FragmentDiscoverBinding
import com.quadalio.aihomework.databinding.ViewDiscoverToolAyoutBinding
import com.quadalio.aihomework.databinding.ViewIndonesiaDiscoverToolAyoutBinding
import com.quadalio.aihomework.databinding.setMargins
import app.core.ServiceLocator
import com.quadalio.aihomework.views.HomeTabHelper as PageShowTracker
import com.dradenor.nlog.statistics.Statistics
import density.DensityUtils
import launchtrace.FirstScreenTrace
import app.analytics.AnalyticsTracker as LaunchTrace
import app.launch.AppPreferences
import region.RegionConfig

class DiscoverFragment : InheritedLazyFragment<FragmentDiscoverBinding>() {

    companion object {

        /**
         * Lives in the companion, so it is shared by all instances and survives fragment
         * recreation; a second DiscoverFragment does not log initialization again.
         */
        private var initialized = false

        /**
         * Runs inside the ViewStub inflate listener, so it finishes before inflate() returns and
         * toolsBinding is ready for the code that follows inflate() in onViewCreated.
         */
        private fun bindLargeTools(
            fragment: DiscoverFragment,
            stub: ViewStub,
            inflated: View,
        ) {
            val binding = ViewIndonesiaDiscoverToolAyoutBinding.bind(inflated)
            // If this is never reached, toolsBinding stays null and the toolsBinding?.run block in
            // onViewCreated is skipped.
            fragment.toolsBinding = binding
            // 25 is the data binding variable that holds the view model
            binding.setVariable(25, fragment.viewModel)
        }

        /**
         * Keeps no reference to the binding, because the non-Indonesia path adjusts only cards
         * that live on mBinding.
         */
        private fun bindSmallTools(
            fragment: DiscoverFragment,
            stub: ViewStub,
            inflated: View,
        ) {
            val binding = ViewDiscoverToolAyoutBinding.bind(inflated)
            binding.setVariable(25, fragment.viewModel)
        }
    }

    private var toolsBinding: ViewIndonesiaDiscoverToolAyoutBinding? = null

    /**
     * Built on first access to getViewModel without synchronization, from a ViewModelProvider
     * scoped to this fragment that uses the ServiceLocator factory.
     */
    private val viewModelLazy: Lazy<DiscoverViewModel> =
        lazy(LazyThreadSafetyMode.NONE) {
            val key: String? = null
            if (key != null) {
                ViewModelProvider(this, ServiceLocator.VMFactory).get(key, DiscoverViewModel::class.java)
            } else {
                ViewModelProvider(this, ServiceLocator.VMFactory).get(DiscoverViewModel::class.java)
            }
        }

    override fun getViewModel(): DiscoverViewModel = viewModelLazy.value

    private var hidden = false
    private var resumed = false

    fun shouldShowCalculator(): Boolean = true

    override fun getLayoutId(): Int = R.layout.fragment_discover

    /**
     * Both flags are needed: a resumed fragment can still be hidden in a tab host. For example,
     * resumed=true with hidden=true logs nothing.
     */
    fun reportVisibleStat() {
        if (resumed && !hidden) {
            Statistics.onNlogStatEvent("HIS_030")
            PageShowTracker.setCurrentTab("2")
        }
    }

    fun reportPageInitialized() {
        if (!initialized) {
            initialized = true
            LaunchTrace.logNlogEvent("DISCOVER_PAGE_INITIALIZED")
            // Ends the first-screen trace only when the stored launch tab is "find".
            if (AppPreferences.getLaunchTab() == "find") {
                FirstScreenTrace.finish("find")
            }
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Stored before reportVisibleStat so the check sees the new hidden state.
        this.hidden = hidden
        reportVisibleStat()
    }

    override fun onPause() {
        super.onPause()
        // Clearing this keeps onHiddenChanged(false) from logging while the fragment is paused.
        resumed = false
    }

    override fun onResume() {
        super.onResume()
        resumed = true
        reportVisibleStat()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.setVariable(25, viewModel)

        if (RegionConfig.isIndonesia()) {
            mBinding.textbookCard.visibility = View.GONE
            mBinding.calculatorCard.visibility = View.GONE

            // 126dp is converted to pixels for the current density. At density 3.0 the title width
            // is capped at 378px.
            val maxTypeWidth = DensityUtils.dp2px(AppContextHolder.getContext(), 126f)
            mBinding.floatSearchCard.setTitleMaxWidthWhenBig(maxTypeWidth)
            mBinding.floatSearchCard.setContentVisibleWhenBig(false)
            mBinding.floatSearchCard.visibility = View.VISIBLE

            // The listener is registered before inflate() because it is what binds the inflated
            // layout.
            mBinding.toolsViewStub.viewStub?.apply {
                setOnInflateListener { stub, inflated ->
                    bindLargeTools(this@DiscoverFragment, stub, inflated)
                }
                setLayoutResource(R.layout.view_indonesia_discover_tool_ayout)
                inflate()
            }

            // Reads the binding stored by bindLargeTools during the inflate() call above.
            toolsBinding?.run {
                val target = AppPreferences
                if (target.isTextbookEnabled()) {
                    textbookToolCard.visibility = View.VISIBLE
                }
                if (shouldShowCalculator()) {
                    calculatorToolCard.visibility = View.VISIBLE
                    if (!target.isTextbookEnabled()) {
                        // With the textbook card hidden, the calculator card is re-anchored below
                        // the float search card and matched to its start and end edges. Assigning
                        // layoutParams back applies the change.
                        val params = calculatorToolCard.layoutParams as? ConstraintLayout.LayoutParams
                        params?.apply {
                            topToBottom = R.id.floatSearchCard
                            startToStart = R.id.floatSearchCard
                            endToEnd = R.id.floatSearchCard
                            calculatorToolCard.layoutParams = this
                        }
                    }
                }
            }

        } else {

            mBinding.toolsViewStub.viewStub?.apply {
                setOnInflateListener { stub, inflated ->
                    bindSmallTools(this@DiscoverFragment, stub, inflated)
                }
                setLayoutResource(R.layout.view_discover_tool_ayout)
                inflate()
            }


            // Shows the compact textbook card. If it is the only card, its margins and corner
            // radius are cleared; otherwise the calculator card is shown next to it.
            if (AppPreferences.isTextbookEnabled()) {
                val maxTypeWidth = DensityUtils.dp2px(AppContextHolder.getContext(), 65f)
                mBinding.textbookCard.setTitleMaxWidthWhenSmall(maxTypeWidth)
                mBinding.textbookCard.setContentVisibleWhenSmall(false)
                mBinding.textbookCard.visibility = View.VISIBLE
                if (!shouldShowCalculator()) {
                    mBinding.textbookCard.setMargins(0, 0, 0, 0)
                    mBinding.textbookCard.setRadius(0)
                    mBinding.textbookCard.setBackgroundResource(2131231457)
                } else {
                    mBinding.calculatorCard.visibility = View.VISIBLE
                }
            } else {
                // A calculator card shown alone gets radius 0 and its own background.
                if (shouldShowCalculator()) {
                    mBinding.calculatorCard.visibility = View.VISIBLE
                    mBinding.calculatorCard.setRadius(0)
                    mBinding.calculatorCard.setBackgroundResource(2131231437)
                }
            }

        }

        // Runs on both region paths after the cards are set up. The tab is marked "2" here without
        // checking the hidden or resumed flags.
        reportPageInitialized()
        PageShowTracker.setCurrentTab("2")
    }

}
