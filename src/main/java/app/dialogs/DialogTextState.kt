package app.dialogs

import android.graphics.Typeface
import androidx.databinding.PropertyChangeRegistry
import com.quadalio.aihomework.databinding.ObservableHost
import com.quadalio.aihomework.views.dialog.QuestionAiBaseDialog

/**
 * Observable title and message text of a [QuestionAiBaseDialog], together with the state of its two buttons.
 */
class DialogTextState(dialog: QuestionAiBaseDialog) : ObservableHost {
    override var callbacks: PropertyChangeRegistry? = null
    var titleText: CharSequence = ""
    var messageText: CharSequence = ""
    /**
     * Shared bold typeface for the dialog text.
     */
    val boldTypeface: Typeface = Typeface.DEFAULT_BOLD
    /**
     * Both buttons are bound to the same dialog, so a non-primary click on either one dismisses
     * it.
     */
    val primaryButton: DialogButtonBinding = DialogButtonBinding(dialog)
    val secondaryButton: DialogButtonBinding = DialogButtonBinding(dialog)
}
