package app.mine

import kotlinx.coroutines.CoroutineScope

/**
 * Submits the current redeemCodeInput value as the redeem code.
 */
class MineRedeemCodeSubmitJob(private val context: MineViewModel4Points) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        context.submitRedeemCode(context.redeemCodeInput.get())
    }

}
