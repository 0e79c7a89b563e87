package insets

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding

/** Keeps views clear of the system bars. */
object InsetHelper {
    /** The bottom system bar's height is added below [view]; [onApplied] runs after each change. */
    fun fitBottomInset(view: View, onApplied: () -> Unit) {
        val bottom = view.paddingBottom
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            v.updatePadding(bottom = bottom + insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom)
            onApplied()
            insets
        }
        ViewCompat.requestApplyInsets(view)
    }
}
