package app.mine

import kotlinx.coroutines.CoroutineScope

/**
 * Passes the current inviteCodeInput value to applyInviteCode.
 */
class MineInviteCodeApplyJob(private val context: MineViewModel4Points) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        context.applyInviteCode(context.inviteCodeInput.get())
    }

}
