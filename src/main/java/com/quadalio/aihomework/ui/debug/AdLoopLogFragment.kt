package com.quadalio.aihomework.ui.debug

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.debug.AdLoopLogCheckListener
import com.quadalio.aihomework.databinding.FragmentAdLoopLogBinding

/**
 * The ad loop log screen (the graph's ad_loop_log_fragment, opened by the debug panel's ad loop log
 * row): picking an ad manager in the radio group shows that manager's loop log.
 */
class AdLoopLogFragment : Fragment() {

    lateinit var binding: FragmentAdLoopLogBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentAdLoopLogBinding.inflate(inflater, container, false)
        binding.rg.setOnCheckedChangeListener(AdLoopLogCheckListener(this))
        return binding.root
    }
}
