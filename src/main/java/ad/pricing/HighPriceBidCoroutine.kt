/*
 * Runs one staggered high-price ad request. The request at position index first waits index × 3
 * seconds, so index 2 waits 6000 ms. It then calls requestAd with a SuperHighGroupListener under a
 * 14-second timeout, returning the Boolean result, or null after logging a timeout.
 */
package ad.pricing

import com.quadalio.aihomework.data.network.model.AdPriceInfo
import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeoutOrNull

class HighPriceBidCoroutine(
    val loop: HighPriceLoader, val priceInfo: AdPriceInfo, val index: Int
) {

    // 按序号错开请求，超时返回 null
    suspend fun bid() = loop.adCachePool.run {
        logInfo("**************************开始请求 , id = ${priceInfo.id}**************************", true)
        if (index > 0) {
            delay(index * 3 * 1000L)
        }
        withTimeoutOrNull(14000L) {
            loop.requestAd(
                priceInfo.id,
                SuperHighGroupListener(loop,index)
            )
        }.also {
            if (it == null) {
                logDebug(
                    "AdCachePool",
                    "请求高价组发生超时，超时Ad id:${priceInfo.id}",
                    true
                )
            }
        }
    }
}
