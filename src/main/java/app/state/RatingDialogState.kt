package app.state

/** Whether the rating dialog is on screen; its dismiss clears it. */
object RatingDialogState {
    @JvmField
    var ratingDialogShowing = false
}
