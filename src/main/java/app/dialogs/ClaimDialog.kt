/*
 * A full-screen bottom dialog that cannot be cancelled and offers two exits, claim or close. Both
 * exits first close any showing dialog held in SubscribeDialogUtil, then close this one and log
 * H63_029 with option 1 or 0. H63_028 is logged when the view is created. The shared
 * claimDialogShowing flag is cleared on every dismiss.
 */
package app.dialogs

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import app.base.BaseBottomDialog
import app.subscribe.SubscribeManager
import app.util.claimDialogShowing
import com.quadalio.aihomework.R
import com.quadalio.aihomework.utils.CommonUtils
import com.dradenor.nlog.statistics.Statistics

class ClaimDialog : BaseBottomDialog() {

    override fun getLayoutRes(): Int = R.layout.dialog_claim

    override fun getHeight(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun getWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun isCancelable(): Boolean = false

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        claimDialogShowing = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        CommonUtils.setThrottledClickListener(view.findViewById<TextView>(R.id.tv_claim_it_now)!!) {
            // The stored dialog reference is cleared only when that dialog was showing; a dialog
            // that is not showing stays referenced.
            val dialog = SubscribeDialogUtil.dialog
            if (dialog != null) {
                if (dialog.isShowing) {
                    dialog.dismiss()
                    SubscribeDialogUtil.dialog = null
                }
            }
            // dismissAllowingStateLoss lets the close go through even after the host has saved its
            // state.
            dismissAllowingStateLoss()
            val source = 92
            // Opens the full subscribe page with source 92, 3 and null, passing a callback that
            // calls DialogActionLambda.SECOND(true).
            SubscribeManager.openSubscribeFullPage(
                source,
                3,
                null
            ) { DialogActionLambda.SECOND(true) }
            Statistics.onNlogStatEvent("H63_029", "option", "1")
        }
        CommonUtils.setThrottledClickListener(view.findViewById<ImageView>(R.id.iv_super_ai_retention_close)!!) {
            val dialog = SubscribeDialogUtil.dialog
            if (dialog != null) {
                if (dialog.isShowing) {
                    dialog.dismiss()
                    SubscribeDialogUtil.dialog = null
                }
            }
            dismissAllowingStateLoss()
            Statistics.onNlogStatEvent("H63_029", "option", "0")
        }
        Statistics.onNlogStatEvent("H63_028")
    }

    /**
     * Uses the same show as AgreementDialog: remove first, then show, with any exception ignored.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            val ft = manager.beginTransaction()
            ft.remove(this)
            ft.commit()
            super.show(manager, tag)
        } catch (e: Exception) {
        }
    }

}
