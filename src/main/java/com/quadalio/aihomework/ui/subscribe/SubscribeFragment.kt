package com.quadalio.aihomework.ui.subscribe

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import app.chat.LogUtil2
import app.fragment.BaseBindingFragment
import app.user.UserManager
import com.baidu.homework.common.ui.widget.JsBridgeHandler
import com.quadalio.aihomework.MainDirections
import com.quadalio.aihomework.R
import com.quadalio.aihomework.databinding.FragmentSubscribeBinding
import com.quadalio.aihomework.utils.StuckPointUtils
import com.syronix.action.HybridActionManager
import org.json.JSONObject

/**
 * The subscribe page: the web page at the url argument, whose bridge calls run as the app's
 * actions (the purchase is `core_FIRE_Android`). Closing it and opening login are handled here:
 * the close hands the page below whether the user now subscribes ("subscribe_status").
 */
class SubscribeFragment : BaseBindingFragment<FragmentSubscribeBinding>() {

    override fun getLayoutId(): Int = R.layout.fragment_subscribe

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val web = binding.subscribeWebView
        web.setAllowFileSchema(true)
        web.addActionListener(JsBridgeHandler { action, params, callback ->
            LogUtil2.info("SubscribeFragment", "handleWebViewAction action=$action, params=$params")
            val data = if (action == "core_aihomework_subscribe_close" || action == "core_openLoginPage") handleNativeAction(action, params) else null
            val activity = activity
            if (data != null) {
                callback.call(data)
            } else if (activity != null) {
                HybridActionManager.getInstance().getWebAction(web, action)?.onAction(activity, params, callback)
            }
        })
        requireArguments().getString("url")?.takeIf { it.isNotEmpty() }?.let { web.loadUrl(it) }
    }

    /** The page's close and login asks. */
    fun handleNativeAction(action: String, params: JSONObject?): JSONObject {
        if (action == "core_openLoginPage") {
            navigate(MainDirections.actionGlobalLoginFragment(from = params?.optString("from") ?: "subscribe"))
            return JSONObject()
        }
        StuckPointUtils.onSubscribeClosed(UserManager.isVip())
        val nav = NavHostFragment.findNavController(this)
        nav.previousBackStackEntry?.savedStateHandle?.set("subscribe_status", Intent().putExtra("status", UserManager.isVip()))
        nav.popBackStack()
        return JSONObject()
    }
}
