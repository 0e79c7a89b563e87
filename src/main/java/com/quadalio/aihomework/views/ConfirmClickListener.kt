/*
 * Handles the confirm view's buttons: type 0 hides the owner and reports false through onConfirm;
 * any other type hides it and reports true only when the stored preference reads exactly true,
 * otherwise it shows a string-resource toast and leaves the view visible.
 */
package com.quadalio.aihomework.views

import activityutil.PreferenceHelper
import android.view.View
import com.quadalio.aihomework.utils.AdsInteractionGuideHelper
import app.core.ServiceLocator
import app.launch.AppPreferences

class ConfirmClickListener(
    private val owner: CropImageConfirmView,
    private val type: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                owner.visibility = View.GONE
                owner.onConfirm?.invoke(false)
            }
            else -> {
                if (PreferenceHelper.readValue(AppPreferences.instance) != true) {
                    AdsInteractionGuideHelper.showMessageToast(
                        ServiceLocator.getAppContext().getString(2131952183)
                    )
                } else {
                    owner.visibility = View.GONE
                    owner.onConfirm?.invoke(true)
                }
            }
        }
    }
}
