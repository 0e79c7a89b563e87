package com.quadalio.aihomework.views

import android.view.View
import callbacks.ViewCallback
import com.quadalio.aihomework.utils.StuckPointUtils
import com.dradenor.nlog.statistics.Statistics
import network.NetworkMonitor
import toast.ToastUtil
import util.ValueUtils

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
                if (ValueUtils.getValue(NetworkMonitor.connected) != true) {
                    ToastUtil.showToast(2131952181, 17, 0L)
                } else if (StuckPointUtils.isSubscribing(0, ViewCallback(view, 4), 5)) {
                    view.dismiss()
                } else {
                    view.submit()
                }
            }
        }
    }
}
