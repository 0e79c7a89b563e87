/*
 * Handles clicks in the rating dialog: flag 0 means rate and any other flag means cancel. Rating
 * also sets historicalRating, and the chain's kind 1 stage then stops every later walk while that
 * flag stays set.
 */
package app.limit

import android.view.View
import app.launch.AppPreferences

class RatingDialogClickListener(
    val context: RatingDialogFragment,
    val flag: Int
): View.OnClickListener {
    override fun onClick(view: View) {
        when(flag) {
            0 -> {
                context.onConfirm.invoke()
                dismissRatingDialog()
                AppPreferences.historicalRating = true
            }
            else -> {
                // With closeType 2 the dialog just closes; otherwise onCancel runs after the
                // dismissal.
                if (context.closeType == 2) {
                    dismissRatingDialog()
                } else {
                    dismissRatingDialog()
                    context.onCancel.invoke()
                }
            }
        }
    }

    companion object {
        // Dismisses the shown rating dialog if it is still attached and clears the reference
        fun dismissRatingDialog() {
            // If there is no context or the dialog is not added, nothing happens and the reference
            // stays set.
            if (RatingUsDialogUtils.ratingState?.context != null) {
                val dialog = RatingUsDialogUtils.ratingState
                if (dialog != null && dialog.isAdded) {
                    RatingUsDialogUtils.ratingState?.dismiss()
                    RatingUsDialogUtils.ratingState = null
                }
            }
        }
    }
}
