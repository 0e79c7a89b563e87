package com.quadalio.aihomework.ui.mark

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.chat.LogUtil2
import app.core.ServiceLocator
import app.fragment.BaseBindingFragment
import app.hotupdate.FePage
import app.hotupdate.FeRouterHelper
import app.mark.JsResultCallback
import app.mark.MarkFragmentArgs
import app.mark.MarkViewModel
import app.mark.jsBridgeLambda
import com.baidu.homework.common.ui.widget.JsBridgeHandler
import com.baidu.homework.common.ui.widget.JsCallback
import com.quadalio.aihomework.R
import com.quadalio.aihomework.databinding.FragmentMarkBinding
import com.syronix.action.HybridActionManager
import org.json.JSONObject

/**
 * The marks page (the graph's mark_fragment): the front-end page that lists the answers the user
 * marked. Its bridge calls go to the view model, which hands it the marked answers once it has
 * loaded; a call the model has no answer for runs as the web action registered for its name.
 */
class MarkFragment : BaseBindingFragment<FragmentMarkBinding>() {

    private val markViewModel: MarkViewModel by lazy {
        ViewModelProvider(this, ServiceLocator.VMFactory)[MarkViewModel::class.java]
    }

    override fun getLayoutId(): Int = R.layout.fragment_mark

    override fun getViewModel(): MarkViewModel = markViewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val arguments = requireArguments()
        val args = MarkFragmentArgs(arguments.getString("type") ?: "mark", arguments.getInt("historyFrom"))
        markViewModel.args = args
        val web = binding.markListWebView
        web.setAllowFileSchema(true)
        web.addActionListener(JsBridgeHandler { action, params, callback ->
            LogUtil2.info("MarkFragment", "addActionListener, action $action, params $params")
            val data = params ?: JSONObject()
            jsBridgeLambda(markViewModel, action.orEmpty(), data, callback) { answered ->
                if (answered == false) runWebAction(action.orEmpty(), data, callback)
            }
        })
        web.loadUrl(FeRouterHelper.buildPageUrl(FePage.MARK, mapOf("type" to args.type, "historyFrom" to args.historyFrom)))
    }

    private fun runWebAction(name: String, params: JSONObject, callback: JsCallback?) {
        val activity = activity ?: return
        val action = HybridActionManager.getInstance().getWebAction(binding.markListWebView, name) ?: return
        action.onAction(activity, params, callback)
    }

    override fun onEvalJavascript(script: String) {
        binding.markListWebView.evaluateJavascript(script, JsResultCallback(script, 0))
    }
}
