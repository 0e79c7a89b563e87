/*
 * Starts this pool's no-floor loader with the given callback.
 */
package ad.cache

suspend fun AdCachePool.loadNoFloorAd(callback: AdStateCallback): Unit? {
    val loader = adLoader
    if (loader == null) return null
    loader.load(callback)
    return Unit
}
