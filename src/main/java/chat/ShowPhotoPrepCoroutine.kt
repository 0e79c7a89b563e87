/*
 * Signals the view model's event flow by emitting true.
 */
package chat

suspend fun showPhotoPrep(viewModel: SingleQuestionViewModel) {
    viewModel.eventFlow.emit(true)
}
