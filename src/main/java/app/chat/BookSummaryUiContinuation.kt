package app.chat

/**
 * The book's card and chat are on the page: the page's loading skeleton goes, and the screen shows the card's book in
 * its intro bar and stops showing that it loads ([ShowFishboneSuspend]).
 */
internal class BookSummaryUiContinuation(private val viewModel: BookSummaryChatViewModel) {
    fun invoke() {
        ShowFishboneSuspend(viewModel, null).invokeSuspend(Unit)
    }
}
