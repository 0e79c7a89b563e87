/*
 * Builds the tools tab: a two-column grid, a theme-dependent background, click and scroll
 * listeners and a startup coroutine. Whenever the tab is resumed or shown again, refreshSummaryUrl
 * restarts the viewModel's recent-session collection if the user id has changed. The link summary
 * runs showInputDialog, then startSummary (login check), then webSummaryVerifyRequest on IO, then
 * WebSummaryResultCoroutine on main. summaryDialog is shared by these steps, and isSummaryVisible
 * decides whether a verify response is still used.
 */
package app.tools

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager
import app.camera5.FunctionObserver
import com.quadalio.aihomework.BR
import com.quadalio.aihomework.R
import com.quadalio.aihomework.databinding.FragmentTabHomeToolsBinding
import com.quadalio.aihomework.utils.CuuidHelper
import com.quadalio.aihomework.utils.DarkModeUtils
import com.quadalio.aihomework.utils.SpaceItemDecoration
import com.quadalio.aihomework.utils.hideSoftInputFromView
import com.dradenor.nlog.statistics.Statistics
import app.core.ServiceLocator
import density.DensityUtils
import app.dialogs.InputDialog
import app.dialogs.InputInitData
import app.fragment.LazyLoadFragment
import globals.AppGlobals
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.home.screenshot.WholePageViewModel
import app.launch.ActivityTracker
import startup.LoginStateHolder
import app.subscribe.SubscribeManager
import app.user.UserManager
import values.ValueReader

class HomeToolsTabFragment : LazyLoadFragment<FragmentTabHomeToolsBinding>() {

    companion object {
        const val DEFAULT_TAB_INDEX = 0
    }

    override val viewModel: HistoryListViewModel by vm()

    /**
     * Keeps the last shown dialog so startSummary can show warnings and lock input on it; it is
     * not cleared on dismissal, so showInputDialog checks isAdded rather than null.
     */
    var summaryDialog: InputDialog? = null

    override fun getLayoutId() = R.layout.fragment_tab_home_tools

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val recyclerView = binding.taskRecyclerview
        val layoutManager = GridLayoutManager(requireContext(), 2)
        recyclerView.layoutManager = layoutManager
        // Every position takes one span, so each item fills one of the two columns and none
        // stretches across the row.
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return 1
            }
        }
        recyclerView.layoutManager = layoutManager

        // 8 dp of spacing between items, converted to pixels with the application context.
        val marginSpaceDecoration =
            SpaceItemDecoration(DensityUtils.dpToPx(8, AppGlobals.application))
        recyclerView.addItemDecoration(marginSpaceDecoration)

        binding.setVariable(BR.viewModel, viewModel)

        //设置内容的背景色
        if (DarkModeUtils.isUseNightStyle()) {
            binding.root.setBackgroundResource(R.drawable.shape_tool_tab_bg_night)
        } else {
            binding.root.setBackgroundColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.global_light_bg
                )
            )
        }

        recyclerView.addOnScrollListener(ToolsScrollListener(this, 2))

        // Bound to viewLifecycleOwner, so the observer is removed when the view is destroyed and
        // is not stacked on a recreated view.
        UserManager.getUserLiveData().observe(viewLifecycleOwner, FunctionObserver(15) { })

        // The show count only rises when the eligibility check passes, once per view creation.
        if (SubscribeManager.isSchoolOpenEligible()) {
            SubscribeManager.incrementShowCount()
        }

        // One listener class serves all seven areas; the index passed with each tells them apart.
        binding.clInput.setOnClickListener(ToolsClickListener(this, 0))
        binding.blockCardLeft.setOnClickListener(ToolsClickListener(this, 1))
        binding.blockCardRight.setOnClickListener(ToolsClickListener(this, 2))
        binding.banner.setOnClickListener(ToolsClickListener(this, 3))
        binding.historyEntrance.setOnClickListener(ToolsClickListener(this, 4))
        binding.llViewHistory.setOnClickListener(ToolsClickListener(this, 5))
        binding.llBottomViewHistory.setOnClickListener(ToolsClickListener(this, 6))

        // lifecycleScope follows the fragment, so this start-up work is cancelled when the
        // fragment is destroyed.
        lifecycleScope.launch {
            ToolsInitCoroutine(this@HomeToolsTabFragment)
        }
    }

    override fun onResume() {
        super.onResume()
        refreshSummaryUrl()
    }


    /**
     * Showing a hidden fragment does not call onResume, so tab switches refresh the id here.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            refreshSummaryUrl()
        }
    }

    fun refreshSummaryUrl() {
        // A blank uid falls back to the ad id, so guests still get a key.
        val uid = UserManager.getUidString().ifBlank { CuuidHelper.getAdId() }
        // Only a changed id restarts collection: going from guest to login swaps the ad id for the
        // uid and restarts it, while repeated resumes with the same id do nothing.
        if (viewModel.lastUid != uid) {
            viewModel.lastUid = uid
            // The old collector is cancelled first so two flows never feed the same viewModel.
            viewModel.collectJob?.cancel()
            viewModel.collectJob = viewModel.viewModelScope.launch {
                SummaryUrlCollectJob(viewModel, uid).run()
            }
        }
    }

    /**
     * Read in webSummaryVerifyRequest after the network call; while false, a returned response is
     * dropped.
     */
    var isSummaryVisible: Boolean = false
    fun showInputDialog(type: Int, inputText: String) {
        // Only one summary dialog at a time; a second tap while it is shown returns without
        // logging.
        if (summaryDialog?.isAdded == true) return

        // Logs "1" when the dialog opens with prefilled text and "0" when it is blank, plus
        // youtube for type 1 and website for any other type.
        Statistics.onNlogStatEvent(
            "HKE_002",
            "summarySourceID",
            if (inputText.isBlank()) "0" else "1",
            "functionCode",
            if (type == 1) "youtube" else "website",
        )

        // Strings come from the tracked main activity, or from the application context when none
        // is tracked.
        val context = ActivityTracker.getMainActivity()
            ?: ServiceLocator.getAppContext()
        Log.e("HomeToolsTabFragment", "showInputDialog type=$type, inputText=$inputText")
        val data = if (type == 1) {
            InputInitData(
                hintTitle = context.getString(R.string.summaryTools_chatTitle_youtube),
                placeHint = context.getString(R.string.summaryTools_popupTextbox_youtube),
                btnTxt = context.getString(R.string.summaryTools_popupButton),
                inputValue = inputText,
            )
        } else {
            InputInitData(
                hintTitle = context.getString(R.string.summaryTools_chatTitle_website),
                placeHint = context.getString(R.string.summaryTools_popupTextbox_website),
                btnTxt = context.getString(R.string.summaryTools_popupButton),
                inputValue = inputText,
            )
        }

        // The URL is trimmed before use; a null result does nothing, but an empty string still
        // reaches startSummary.
        summaryDialog = InputDialog(
            inputData = data,
            callback = { url: String? ->
                url?.trim()?.let { urlInput ->
                    startSummary(context, urlInput, inputText, type)
                }
            }
        ).also {
            it.show(childFragmentManager, "")
        }
        WholePageViewModel.textEvent.post("")
    }

    fun startSummary(context: Context, url: String, inputText: String, type: Int) {
        // Only an explicit true counts as logged in; false or null shows the warning inside the
        // open dialog and logs the error with the entered URL.
        if (ValueReader.read(LoginStateHolder.isLogin) != true) {
            summaryDialog?.showWarning(context.getString(R.string.summaryTools_popupError2))
            Statistics.onNlogStatEvent(
                "HKE_006",
                "summarySourceID",
                if (inputText.isBlank()) "0" else "1",
                "functionCode",
                if (type == 1) "youtube" else "website",
                "summaryErrorScene",
                "0",
                "summaryErrorID",
                "0",
                "summaryURL",
                url,
            )
            return
        }
        // Input is locked and the keyboard hidden before the request, so the URL cannot change
        // while it is checked.
        summaryDialog?.setInputEnabled(false)
        summaryDialog?.run { view?.hideSoftInputFromView() }
        lifecycleScope.launch(Dispatchers.IO) {
            webSummaryVerifyRequest(type, url, inputText)
        }
    }

    private suspend fun webSummaryVerifyRequest(type: Int, url: String, inputText: String) {
        Log.e("HomeToolsTabFragment", "webSummaryVerifyRequest type=$type, url=$url")
        // Runs on Dispatchers.IO, launched from startSummary; the visibility check comes only
        // after the response arrives.
        val response = ServiceLocator.getApiRepository().webSummaryVerify(type, url)
        if (!isSummaryVisible) {
            return
        }
        Log.e("HomeToolsTabFragment", "webSummaryVerifyRequest response=$response")
        // Moves back to the main thread, where WebSummaryResultCoroutine handles the response.
        lifecycleScope.launch(Dispatchers.Main) {
            WebSummaryResultCoroutine(response, this@HomeToolsTabFragment, url, type, inputText)
        }
    }
}
