package com.quadalio.aihomework.ui.debug

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavDirections
import androidx.recyclerview.widget.LinearLayoutManager
import app.debug.DebugActionHandler
import app.fragment.ActivityAction
import com.quadalio.aihomework.arch.NavigationActivity
import com.quadalio.aihomework.arch.UIActivity
import com.quadalio.aihomework.databinding.DebugLayoutBinding
import com.quadalio.aihomework.databinding.setAdapter

/**
 * The debug panel (the graph's debug_fragment): the rows of [DebugActionHandler.itemList], each
 * bound with the handler (variable 10), and the navigations and permission requests the handler
 * sends, run on this screen's activity.
 */
class DebugFragment : Fragment() {

    val handler: DebugActionHandler by lazy { ViewModelProvider(this)[DebugActionHandler::class.java] }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DebugLayoutBinding.inflate(inflater, container, false)
        binding.debugListView.layoutManager = LinearLayoutManager(inflater.context)
        setAdapter(binding.debugListView, handler.itemList, handler.handlerMap)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        handler.actions.observe(viewLifecycleOwner) {
            for (action in handler.takeActions()) {
                when (action) {
                    is NavDirections -> (activity as? NavigationActivity)?.navigate(action)
                    is ActivityAction -> (activity as? UIActivity<*>)?.let { action.execute(it) }
                }
            }
        }
    }
}
