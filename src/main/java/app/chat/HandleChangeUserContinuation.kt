/*
 * Refreshes the view model's user id and re-initializes the view model only when the new id
 * differs from the one held before, logging both ids.
 */
package app.chat


import app.log.Logger2
class HandleChangeUserContinuation(private val viewModel: BaseChatViewModel) {
    suspend fun invoke() {
        val oldUserSenderId = viewModel.userId
        val newUserSenderId = viewModel.refreshUserId()
        if (oldUserSenderId == newUserSenderId) return
        Logger2.debug(
            viewModel.getLogTag(),
            "handleChangeUser.reset oldUserSenderId: $oldUserSenderId, newUserSenderId: $newUserSenderId"
        )
        viewModel.initialize()
    }
}
