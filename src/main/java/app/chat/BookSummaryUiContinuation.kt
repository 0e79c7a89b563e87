package app.chat

/** The book's card and chat are on the page: the screen stops showing that it loads. */
internal class BookSummaryUiContinuation(private val viewModel: BookSummaryChatViewModel) {
    fun invoke() {
        viewModel.loading.set(false)
    }
}
