/*
 * Shows a purchase-failed dialog with a retry button and an exit button, both tagged with point.
 * Returns null without showing anything when there is no navigation activity.
 */
package app.dranetor

import com.quadalio.aihomework.views.dialog.QuestionAiBaseDialog.ButtonType
import com.quadalio.aihomework.ui.plus.PlusFragment
import com.quadalio.aihomework.views.dialog.QuestionAiBaseDialog

suspend fun PlusFragment.showPurchaseFailedDialog(point: String): Unit? {
    val ctx = getNavigationActivity() ?: return null

    QuestionAiBaseDialog(ctx).apply {
        setTitle("Purchase Failed")
        setMessage("Purchase was not completed. Please try again.")
        // Type 1 makes each action work as the button's setup callback, which then installs a type
        // 0 instance for clicks.
        setButton(
            ButtonType.POSITIVE,
            RetryButtonAction(this@showPurchaseFailedDialog, point, 1)
        )
        setButton(
            ButtonType.NEGATIVE,
            QuestionDialogAction(this, point, 1)
        )
        show()
    }
    return Unit
}
