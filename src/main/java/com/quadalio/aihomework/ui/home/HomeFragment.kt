package com.quadalio.aihomework.ui.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TabWidget
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTabHost

/**
 * The home screen: a tab host whose tabs (camera, chat, tools, profile ...) each show one child
 * fragment. The tabs are added by the parts that own their pages.
 */
class HomeFragment : Fragment() {

    companion object {
        @JvmStatic
        fun selectTab(fragment: HomeFragment, index: Int) {
            fragment.tabhost?.currentTab = index
        }

        @JvmStatic
        fun switchTab(fragment: HomeFragment, index: Int) = selectTab(fragment, index)
    }

    var tabhost: FragmentTabHost? = null
        private set

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val host = FragmentTabHost(context)
        val column = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        val content = FrameLayout(context).apply { id = REAL_TAB_CONTENT_ID }
        column.addView(content, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        column.addView(FrameLayout(context).apply { id = android.R.id.tabcontent }, LinearLayout.LayoutParams(0, 0))
        column.addView(TabWidget(context).apply { id = android.R.id.tabs })
        host.addView(column)
        host.setup(context, childFragmentManager, REAL_TAB_CONTENT_ID)
        tabhost = host
        return host
    }

    override fun onDestroyView() {
        tabhost = null
        super.onDestroyView()
    }

    /** The child fragment of the current tab. */
    fun getCurrentFragment(): Fragment? =
        tabhost?.currentTabTag?.let { childFragmentManager.findFragmentByTag(it) }
}

private val REAL_TAB_CONTENT_ID = View.generateViewId()
