/*
 * Handles the two RetentionOfferDialog buttons. Both paths first dismiss the shared
 * SubscribeDialogUtil dialog if it is showing and clear its static reference, then close this
 * dialog allowing state loss. Index 0 reports data 1 through jsCallback; any other index reports
 * 0. Each path sends its own tracking event.
 */
package app.dialogs

import android.view.View
import org.json.JSONObject

class DialogResultClickListener(val dialog: RetentionOfferDialog, val index: Int) : (View) -> Unit {

		override fun invoke(view: View) {
			when (index) {
				0 -> {

					// 关闭弹窗
					val mDialog = SubscribeDialogUtil.dialog
					if (mDialog != null && mDialog.isShowing) {
						SubscribeDialogUtil.dialog?.dismiss()
						SubscribeDialogUtil.dialog = null

					}
					dialog.dismissAllowingStateLoss()

					dialog.jsCallback?.call(JSONObject().apply {
						put("data", 1)
					})
					dialog.trackEvent("H63_003")
				}

				else -> {
					val mDialog = SubscribeDialogUtil.dialog
					if (mDialog != null && mDialog.isShowing) {
						SubscribeDialogUtil.dialog?.dismiss()
						SubscribeDialogUtil.dialog = null
					}
					dialog.dismissAllowingStateLoss()

					dialog.jsCallback?.call(JSONObject().apply {
						put("data", 0)
					})
					dialog.trackEvent("H63_002")
				}
			}
		}
	}
