package app.mine

import kotlinx.coroutines.CoroutineScope

/**
 * Submits the current hintText value as the redeem code.
 */
class MineRedeemCodeSubmitJob(private val context: MineViewModel4Points) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        context.submitRedeemCode(context.hintText.get())
    }

}
