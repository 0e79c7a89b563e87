/*
 * Merges guest session data into the given user id through the viewModel's repository.
 */
package app.tools

class SetUserIdJob(private val viewModel: HistoryListViewModel, private val userId: Any) {
    suspend fun run() {
        val repo = viewModel.dbRepository
        repo.mergeGuestSession(userId.toString())
    }
}
