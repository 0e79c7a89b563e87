/*
 * Declares a callback with one method that receives a QuestionAiBaseDialog.
 */
package app.dialogs;

import com.quadalio.aihomework.views.dialog.QuestionAiBaseDialog;

public interface QuestionDialogListener {
    void onDialogShown(QuestionAiBaseDialog dialog);
}
