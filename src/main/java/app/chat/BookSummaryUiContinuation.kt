package app.chat

import app.command.FragmentActionRouter

/** The book's card and chat are on the page: the screen shows the card's book in its intro bar and stops showing that it loads. */
internal class BookSummaryUiContinuation(private val viewModel: BookSummaryChatViewModel) {
    fun invoke() {
        viewModel.emitState(FragmentActionRouter(7))
    }
}
