/*
 * Bottom sheet offering a subscription when an answer is requested again. It logs GUB_209 when its
 * view is created. Either button dismisses it and logs GUB_210 with a button code, and subscribe
 * also opens the subscription flow. It cannot be cancelled by an outside touch, and show first
 * removes any attached instance of itself.
 */
package app.dialogs

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import app.base.BaseBottomDialog
import app.subscribe.SubscribeManager
import com.quadalio.aihomework.R
import com.quadalio.aihomework.data.preference.MMKVOwner
import com.quadalio.aihomework.utils.CommonUtils
import com.dradenor.nlog.statistics.Statistics

class ReanswerSubscribeDialog : BaseBottomDialog(), MMKVOwner, View.OnClickListener {
    override fun isCancelableOutside(): Boolean {
        return false
    }

    override fun getLayoutId(): Int {
        return R.layout.qb_s_more_dialog
    }

    override fun getDialogWidth(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun getDialogHeight(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    /**
     * Rapid repeat clicks are dropped before anything happens. For the rest, the dialog closes
     * first. Subscribe logs "0" and opens the subscription flow with from 66, close logs "1", and
     * a null or other view also logs "0".
     */
    override fun onClick(v: View?) {
        if (CommonUtils.isClickTooFast()) {
            return
        }
        dismiss()
        val action: String
        if (v != null && R.id.tv_subscribe == v.id) {
            action = "0"
            SubscribeManager.goSubscribe(from = 66)
        } else {
            if (v != null && R.id.iv_close == v.id) {
                action = "1"
            } else {
                action = "0"
            }
        }
        Statistics.onNlogStatEvent(
            "GUB_210",
            "reanswerSuscribeButtonName", action
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Statistics.onNlogStatEvent("GUB_209")
        // Both views must exist in qb_s_more_dialog, or the !! throws here.
        view.findViewById<ImageView>(R.id.iv_close)!!.setOnClickListener(this)
        view.findViewById<TextView>(R.id.tv_subscribe)!!.setOnClickListener(this)
    }

    /**
     * The removal is committed before super.show adds the fragment, so a dialog already attached
     * is replaced rather than added twice. Any exception is swallowed, which means a failed show
     * leaves no dialog and no error.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            // drop a previously attached instance before showing again
            val transaction =
                manager.beginTransaction()
            transaction.remove(this)
            transaction.commit()
            super.show(manager, tag)
        } catch (e: Exception) {
        }
    }
}
