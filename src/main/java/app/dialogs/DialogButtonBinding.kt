package app.dialogs

import androidx.databinding.PropertyChangeRegistry
import com.quadalio.aihomework.databinding.ObservableHost
import com.quadalio.aihomework.views.dialog.QuestionAiBaseDialog

/** Holds a dialog button's text, its primary flag and its click handler. */
class DialogButtonBinding(val dialog: QuestionAiBaseDialog) : DialogButtonTarget, ObservableHost {
    override var callbacks: PropertyChangeRegistry? = null

    /**
     * Accepts a string resource id or any other value, which is turned into text with toString.
     */
    fun setText(value: Any) {
        val s = (if (value is Int) dialog.context.getText(value) else value).toString()
        // Notifies observers only when the text actually changes, so repeated setText calls cause
        // no redraw.
        if (text != s) {
            text = s
            notifyPropertyChanged(19)
            notifyPropertyChanged(7)
        }
    }

    var primary = false

    /**
     * Primary buttons stay open after a click; their handler must dismiss the dialog if it should
     * close.
     */
    var onClickListener: Function1<Any?, Unit> = {}

    /** Invokes the click handler, then dismisses the dialog unless the button is primary. */
    fun performClick() {
        onClickListener(dialog)
        if (!primary) dialog.dismiss()
    }

    var text: String = ""

    /** A drawable shown before the text; 0 for none. */
    var icon: Int = 0

    fun onClick(block: () -> Unit) {
        onClickListener = { block() }
    }
}
