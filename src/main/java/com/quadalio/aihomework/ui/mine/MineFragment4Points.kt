package com.quadalio.aihomework.ui.mine

import android.content.ClipboardManager
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.core.ServiceLocator
import app.dialogs.SubscribeOptions
import app.fragment.LazyLoadFragment
import app.launch.AppPreferences
import app.mine.MineFragment4PointsObserver
import app.mine.MineFragment4PointsTask
import app.mine.MineViewModel4Points
import app.mine.SubscribeItemInfo
import app.mine.MineLayoutListener
import app.mine.MineScrollListener
import app.user.UserManager
import com.quadalio.aihomework.R
import kotlin.jvm.internal.Ref
import com.quadalio.aihomework.databinding.FragmentMineForPointsBinding
import com.quadalio.aihomework.utils.CopyPasteDialogHelper
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/**
 * The points version of the mine tab: the user's header and grade, the subscription row with the
 * user's membership, the entries, and the redeem-code row whose tip, input and submit button the
 * commands of the view model act on.
 */
class MineFragment4Points : LazyLoadFragment<FragmentMineForPointsBinding>() {

    companion object {
        /** A change of the user's points, for the screens that show them. */
        @JvmField
        val pointsFlow = MutableSharedFlow<Boolean>()

        /** Asks the tab to load its data again. */
        @JvmField
        val refreshFlow = MutableSharedFlow<Boolean>()

        /** Shows the membership text and button text of [info] in the subscription row. */
        @JvmStatic
        fun showSubscribe(fragment: MineFragment4Points, viewSubscribe: View, info: SubscribeItemInfo) {
            if (!fragment.isAdded) return
            viewSubscribe.findViewById<TextView>(R.id.tv_desc)?.text = info.desText
            viewSubscribe.findViewById<TextView>(R.id.tv_btn)?.text = info.btnText
        }
    }

    private val mineViewModel: MineViewModel4Points by lazy {
        ViewModelProvider(this, ServiceLocator.VMFactory).get(MineViewModel4Points::class.java)
    }

    /** The text of the count entry's middle, once its row is laid out. */
    var pendingCountView: TextView? = null

    /** The redeem-code row's input, submit button and tip, once its row is laid out. */
    var codeInput: EditText? = null
    var submitButton: View? = null
    var tipView: TextView? = null

    override fun getLayoutId(): Int = R.layout.fragment_mine_for_points

    override fun getViewModel(): MineViewModel4Points = mineViewModel

    override fun afterBindingInit() {
        binding.viewModel = mineViewModel
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val headerObserver = MineFragment4PointsObserver(this, 0)
        val subscribeObserver = MineFragment4PointsObserver(this, 1)
        UserManager.getUserLiveData().observe(viewLifecycleOwner) {
            headerObserver(it)
            subscribeObserver(it)
        }
        // The user bar moves up with the list as it scrolls and goes back at the top.
        val barTranslationY = Ref.FloatRef()
        binding.scrollView.addOnLayoutChangeListener(MineLayoutListener(barTranslationY, this, 1))
        binding.scrollView.setOnScrollChangeListener(
            MineScrollListener(Ref.IntRef(), this, Ref.BooleanRef(), barTranslationY, 1)
        )
        val gradeObserver = MineFragment4PointsObserver(this, 2)
        SubscribeOptions.optionsLiveData.observe(viewLifecycleOwner) { gradeObserver(it) }
        viewLifecycleOwner.lifecycleScope.launch {
            refreshFlow.collect { mineViewModel.emitRefresh() }
        }
        // The subscription, count and code rows are found once the list has laid them out.
        binding.recyclerView.post(MineFragment4PointsTask(this, 0))
        binding.recyclerView.post(MineFragment4PointsTask(this, 2))
    }

    override fun onLazyLoad() {
        mineViewModel.emitRefresh()
    }

    /** An entry came into the list above the redeem-code row, on which points are redeemed: the row is found again. */
    fun updatePointsView() {
        binding.recyclerView.post(MineFragment4PointsTask(this, 2))
    }

    /**
     * Offers the code on the clipboard, one the user copied outside the app, to the redeem-code
     * input; a code the tab copied itself is not offered again.
     */
    fun showCopyPasteDialog() {
        CopyPasteDialogHelper.shouldCopyPasteDialogShow = false
        val clipboard = ContextCompat.getSystemService(requireContext(), ClipboardManager::class.java)
        val code = clipboard?.primaryClip?.takeIf { it.itemCount > 0 }?.getItemAt(0)?.text?.toString()?.trim()
        if (code.isNullOrEmpty() || code == AppPreferences.lastCopyInviteCode) return
        codeInput?.setText(code)
    }
}
