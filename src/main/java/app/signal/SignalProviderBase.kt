package app.signal

import androidx.fragment.app.DialogFragment

/** The blur guide dialog on screen (BlurCheckGuideDialog), which the rating prompt does not cover. */
object SignalProviderBase {
    @JvmField
    var dialog: DialogFragment? = null
}
