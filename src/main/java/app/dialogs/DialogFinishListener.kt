package app.dialogs

/** Told when a dialog's task ends: [isSuccess] false when it closed without one. */
interface DialogFinishListener {
    fun onFinished(isSuccess: Boolean)
}
