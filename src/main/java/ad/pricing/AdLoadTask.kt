/*
 * Base for an ad loading loop tied to an AdCachePool. loadAd registers a state callback and,
 * unless a loop is already running, calls start (mark loading, zero retries, loadNext) and then
 * the subclass's loopOnce. requestAd suspends on one placement load until AdLoadListener resumes
 * it once. Subclasses report through notifyListeners for each result and finishListeners at the
 * end, which also empties the callback list.
 */
package ad.pricing

import ad.cache.AdCachePool
import ad.cache.AdLoadCallback
import ad.cache.AdStateCallback
import ads.AdAdapterFactory
import app.ads.BusinessAdError
import app.ads.BusinessAdInfo
import com.quadalio.aihomework.ui.adNew.bean.AdMode
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine

abstract class AdLoadTask(@JvmField val adCachePool: AdCachePool) {

    /**
     * Callbacks for the current loop; only finishListeners empties this list.
     */
    @JvmField
    val loadedAds = ArrayList<AdStateCallback>()

    abstract suspend fun loopOnce()
    abstract fun loadNext()
    abstract fun isLooping(): Boolean
    abstract fun getLoopTag(): String
    abstract fun setRetryCount(count: Int)
    abstract fun setLoading(loading: Boolean)


    /**
     * 加载广告
     * @param listener 加载广告回调
     */
    suspend fun loadAd(listener: AdStateCallback?) {
        listener?.let { loadedAds.add(listener) }

        // The listener was already added above, so this early return joins it to the running loop
        // instead of starting a second one, and it still gets that loop's results.
        if (isLooping()) {
            adCachePool.logInfo("**************************${getLoopTag()}, adMode :${adCachePool.adMode},, 正在 loop中，return**************************", false)
            return
        }
        val loopTag: String = getLoopTag()
        val mode: AdMode = adCachePool.adMode
        val looping = isLooping()
        adCachePool.logDebug("BigLoop", "$loopTag loop loadAd Mode :${mode} start $looping", true)

        start()
        loopOnce()
    }

    /**
     * 具体请求一个广告单元
     * @param adplacementId 广告id
     * @param listener 广告加载结果回调
     */
    suspend fun requestAd(
        adplacementId: String,
        listener: AdLoadCallback?
    ): Boolean = suspendCancellableCoroutine { continuation ->
        val loadFinished = Ref.BooleanRef()
        //加载广告结束后，调用resume
        AdAdapterFactory.create(
            adCachePool.adMode,
            adplacementId,
            adCachePool.scene
        ).load(AdLoadListener(
            this,
            listener,
            adplacementId,
            loadFinished,
            continuation
        ))
    }

    fun notifyListeners(
        groupLoadResult: Boolean,
        isLastUnit: Boolean,
        info: BusinessAdInfo?,
        businessAdError: BusinessAdError?
    ) {
        loadedAds.forEach { it.onResult(groupLoadResult, isLastUnit, info, businessAdError) }
    }

    /**
     * Sends onFinished to each callback and then clears the list, so the next loadAd starts with
     * only its own callback.
     */
    fun finishListeners(groupLoadResult: Boolean) {
        loadedAds.forEach { it.onFinished(groupLoadResult) }
        loadedAds.clear()
    }

    open fun start() {
        setLoading(true)
        setRetryCount(0)
        loadNext()
    }

    companion object {
        @JvmStatic
        fun resumeOnce(
            finished: Ref.BooleanRef,
            cont: CancellableContinuation<Boolean>,
            value: Boolean
        ) {
            // The flag stops a second resume of the same continuation, which would throw
            // IllegalStateException.
            if (!finished.element) {
                finished.element = true
                cont.resume(value)
            }
        }
    }
}
