package app.util

/** True while the claim dialog is on screen; the dialog clears it when it closes. */
var claimDialogShowing = false

/** Whether the confirm dialog is on screen, so that a second one is not shown over it. */
object DialogController {
    var dialogShowing = false
}
