/*
 * Sets state 5 once the reply has finished and state 4 otherwise.
 */
package app.tutor

internal fun BaseTutorViewModel.tutorStateUpdate() {
    updateState(
        if (replyFinishedLiveData.value == true) {
            5
        } else {
            4
        }
    )
}
