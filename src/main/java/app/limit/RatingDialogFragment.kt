/*
 * Shows the rating bottom dialog and wires its views to RatingDialogClickListener. The rate button
 * uses flag 0 and the cancel button uses flag 1. The close icon and the layout background only
 * dismiss the dialog. Callers assign onConfirm, onCancel and closeType before the user clicks, and
 * every dismissal clears the showing flag in RatingDialogState.
 */
package app.limit

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.base.BaseBottomDialog
import app.state.RatingDialogState
import com.quadalio.aihomework.R

/**
 * 评分对话框
 */
class RatingDialogFragment : BaseBottomDialog() {
    
    companion object {
        const val DEFAULT_TYPE = 0
    }

    var closeType = DEFAULT_TYPE
    /**
     * These lateinit callbacks must be assigned before a button click, or reading them throws.
     */
    lateinit var onConfirm: () -> Unit
    lateinit var onCancel: () -> Unit

    override fun getLayoutId(): Int = R.layout.layout_rating_dialog

    override fun getDialogHeight(): Int = -2

    override fun getDialogWidth(): Int = -1
    
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        RatingDialogState.ratingDialogShowing = false
    }

    override fun onViewCreated(root: View, bundle: Bundle?) {
        super.onViewCreated(root, bundle)

        // Each !! throws if the layout lacks that id, so the ids here must stay in step with
        // layout_rating_dialog.
        root.findViewById<ConstraintLayout>(R.id.rating_layout)!!.apply {
            val btnConfirm = this.findViewById<LinearLayout>(R.id.rateBtn)!!
            val btnCancel = this.findViewById<TextView>(R.id.cancelBtn)!!
            val close = this.findViewById<ImageView>(R.id.close_icon)!!
            btnConfirm.setOnClickListener(RatingDialogClickListener(this@RatingDialogFragment, 0))
            btnCancel.setOnClickListener(RatingDialogClickListener(this@RatingDialogFragment, 1))
            // R8's merged listener's kinds 3 and 4: the shown rating dialog is dismissed and let go.
            val dismissShown = View.OnClickListener { RatingDialogClickListener.dismissRatingDialog() }
            close.setOnClickListener(dismissShown)
            // Clicks on the buttons are handled by their own listeners; this listener only gets
            // clicks on the rest of the background.
            this@apply.setOnClickListener(dismissShown)
        }
    }
}
