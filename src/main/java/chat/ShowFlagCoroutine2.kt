package chat

suspend fun showFlag2(viewModel: SingleQuestionViewModel) {
    // Suspends until the flow accepts the value.
    viewModel.eventFlow.emit(true)
}
