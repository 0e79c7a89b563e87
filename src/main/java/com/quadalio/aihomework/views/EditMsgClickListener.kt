package com.quadalio.aihomework.views

import android.view.View
import app.launch.AppPreferences
import com.quadalio.aihomework.utils.LimitChecker
import com.dradenor.nlog.statistics.Statistics
import toast.ToastUtil

class EditMsgClickListener(private val view: EditMsgView, private val mode: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (mode) {
            // Mode 0 is the dismiss button; every other mode takes the submit path.
            0 -> {
                view.dismiss()
                Statistics.onNlogStatEvent("GUB_067")
            }
            else -> {
                // A null connectivity value counts as offline, so only an explicit true lets the
                // submit path continue.
                if (AppPreferences.networkState.value != true) {
                    ToastUtil.showToast(2131952181, 17, 0L)
                } else if (LimitChecker.check { view.submit() }) {
                    // over the chat's daily limit the subscribe page opens, and the edit is sent
                    // once the user has subscribed
                    view.dismiss()
                } else {
                    view.submit()
                }
            }
        }
    }
}
