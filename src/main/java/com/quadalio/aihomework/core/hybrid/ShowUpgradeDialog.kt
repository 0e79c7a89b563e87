package com.quadalio.aihomework.core.hybrid

import android.app.Activity
import app.core.ServiceLocator
import app.hybrid.ErrorCode
import app.hybrid.UpgradeDialogDismissAction
import com.baidu.homework.common.ui.widget.JsCallback
import com.quadalio.aihomework.data.network.model.UpgradePromptRes
import com.quadalio.aihomework.views.dialog.UpgradeAppDialog
import org.json.JSONObject

/**
 * The bridge's `core_aihomework_showUpgrade`: the upgrade prompt the page hands (its title, content,
 * button, upgradejumpUrl, picUrl, forceUpdate) in the upgrade dialog; the page hears it is shown.
 */
class ShowUpgradeDialog : BaseBusinessAction() {
    override fun onAction(activity: Activity, params: JSONObject, returnCallback: JsCallback) {
        super.onAction(activity, params, returnCallback)
        val prompt = ServiceLocator.gson.fromJson(params.toString(), UpgradePromptRes::class.java)
        val force = prompt.forceUpdate == "1"
        UpgradeAppDialog(activity).apply {
            setCanceledOnTouchOutside(!force)
            setCancelable(!force)
            setUpgradeData(prompt)
            setOnConfirmListener { dialog, _ -> if (!force) UpgradeDialogDismissAction(0, dialog)() }
            setOnCloseAction { _, _ -> UpgradeDialogDismissAction(1, this)() }
            show()
        }
        sendResult(ErrorCode.SUCCESS)
    }
}
