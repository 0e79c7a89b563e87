package com.quadalio.aihomework.core.hybrid

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import app.dialogs.RetentionOfferDialog
import com.baidu.homework.activity.web.actions.WebAction
import com.baidu.homework.common.ui.widget.JsCallback
import org.json.JSONObject

/**
 * The bridge's `core_subscribeDetainmentView`: the retention offer for the package the page names, under
 * the dialog's own field names; the page hears 1 when the offer is taken, 0 when it is closed.
 */
class OpenSubscribeDetainmentDialogAction : WebAction() {
    override fun onAction(activity: Activity, params: JSONObject, callback: JsCallback) {
        if (RetentionOfferDialog.isRetentionDialogShowing || activity !is FragmentActivity) return
        RetentionOfferDialog.isRetentionDialogShowing = true
        RetentionOfferDialog().apply {
            packageJson = params.optString("packageJson")
            originalPrice = params.optString("originalPrice")
            isMonthlyPlan = params.optBoolean("isMonthlyPlan", true)
            jsCallback = callback
        }.show(activity.supportFragmentManager, "RetentionOfferDialog")
    }
}
