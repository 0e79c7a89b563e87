package com.quadalio.aihomework.ui.mine

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.core.ServiceLocator
import app.dialogs.SubscribeOptions
import app.fragment.LazyLoadFragment
import app.mine.MineFragmentObserver
import app.mine.MineViewModel
import app.mine.MineLayoutListener
import app.mine.MineScrollListener
import app.user.UserManager
import com.quadalio.aihomework.R
import kotlin.jvm.internal.Ref
import com.quadalio.aihomework.databinding.FragmentMineBinding

/**
 * The mine tab: the user's name and avatar (or the login prompt), the grade, and the list of
 * entries (history, marks, appearance, cache, settings, feedback, share ...) that the view model
 * routes. The user and the grade are followed as they change; the first showing refreshes them.
 */
class MineFragment : LazyLoadFragment<FragmentMineBinding>() {

    private val mineViewModel: MineViewModel by lazy {
        ViewModelProvider(this, ServiceLocator.VMFactory).get(MineViewModel::class.java)
    }

    override fun getLayoutId(): Int = R.layout.fragment_mine

    override fun getViewModel(): MineViewModel = mineViewModel

    override fun afterBindingInit() {
        binding.viewModel = mineViewModel
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val userObserver = MineFragmentObserver(this, 0)
        UserManager.getUserLiveData().observe(viewLifecycleOwner) { userObserver(it) }
        // The user bar moves up with the list as it scrolls and goes back at the top.
        val barTranslationY = Ref.FloatRef()
        binding.scrollView.addOnLayoutChangeListener(MineLayoutListener(barTranslationY, this, 0))
        binding.scrollView.setOnScrollChangeListener(
            MineScrollListener(Ref.IntRef(), this, Ref.BooleanRef(), barTranslationY, 0)
        )
        val gradeObserver = MineFragmentObserver(this, 1)
        SubscribeOptions.optionsLiveData.observe(viewLifecycleOwner) { gradeObserver(it) }
    }

    override fun onLazyLoad() {
        mineViewModel.emitRefresh()
    }
}
