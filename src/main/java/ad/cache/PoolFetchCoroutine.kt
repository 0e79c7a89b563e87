/*
 * Starts this pool's high-price loader with the given callback.
 */
package ad.cache

suspend fun AdCachePool.loadHighPriceAd(callback: AdStateCallback): Unit? {
    val loader = adRequester
    if (loader == null) return null
    loader.load(callback)
    return Unit
}
