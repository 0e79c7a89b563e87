/*
 * Exposes the ad operations of IAdsManager from a dynamic feature module without a compile-time
 * dependency: it loads the module's AdsManager class through reflection and forwards each call to
 * one shared instance. Most public operations first check through AdSplitInstallManagerWrapper
 * that the ad module is installed, and return false or do nothing if it is not. Some operations
 * request the install instead and continue in its callback. Initialization runs in a coroutine
 * that creates the shared instance, sets AdStateManager.hasInitTopOn and then invokes
 * AdStateManager._next on the main thread, which is how deferred calls such as watchAd resume.
 * Each forwarding method returns its default while hasInitTopOn is false, so initialization must
 * finish before any ad call has an effect.
 */
package com.quadalio.aihomework.utils.splitinstallmanager.ad

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ProviderInfo
import com.quadalio.aihomework.R
import com.quadalio.aihomework.arch.BaseActivity
import com.quadalio.aihomework.utils.DynamicFeatureSwitch
import com.quadalio.aihomework.utils.splitinstallmanager.checkResult
import com.tencent.mars.xlog.Log
import java.lang.reflect.Method
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.core.ServiceLocator

/**
 * 通过反射调用动态功能模块中的 AdsManager。
 * 反射得到的 ads 实例和各个 Method 缓存在伴生对象中，只需要创建一次。
 */
class AdManagerProxy(val activity: Activity) : IAdsManager {

    /**
     * Static state shared by every AdManagerProxy instance, so a proxy created for a new Activity
     * reuses the module instance and the lookups made by an earlier one.
     */
    companion object {
        const val TAG = "AdManagerProxy"
        /**
         * Module AdsManager instance. It is set only by reflectInit and is the receiver of every
         * cached Method below.
         */
        private var _ads: IAdsManager? = null
        /**
         * Each Method field starts null, is resolved on the first successful lookup in its reflect
         * function, and is then reused for all later calls.
         */
        private var _isRewardReadyMethod: Method? = null
        private var _watchAdMethod: Method? = null
        private var _rebuildMethod: Method? = null
        private var _preloadRewardAdMethod: Method? = null
        private var _updateActiveDayMethod: Method? = null
        private var _showInterstitialAdMethod: Method? = null
        private var _couldShowRewardAdMethod: Method? = null
        private var _couldShowInterstitialAdMethod: Method? = null
        private var _couldShowSplashAdMethod: Method? = null
        private var _preloadInterstitialAdMethod: Method? = null
        private var _isInterstitialAdReadyMethod: Method? = null
        private var _isRebuildMethod: Method? = null
        private var _banSplashAdMethod: Method? = null
    }

    /**
     * Decides whether the ad module is installed and starts its download and launch. The module
     * name passed to it always comes from R.string.module_feature_ad.
     */
    val manager = AdSplitInstallManagerWrapper()

    /**
     * When DynamicFeatureSwitch.isEnabled() is true, the install check is skipped and
     * initialization starts directly. Otherwise it starts only when both the AdActivity class
     * check and the module install check pass.
     */
    override fun initTopOn(context: Context) {
        Log.e(TAG, "initTopOn")
        if (!DynamicFeatureSwitch.isEnabled()) {
            // Both conditions must hold. Example: if the module is installed but checkResult
            // fails, the code falls through to the install request below instead of initializing.
            if (checkResult("com.quadalio.aihomework.ui.AdActivity") && manager.isInstalledAd(activity.getString(R.string.module_feature_ad))) {
                reflectInitTopOn(context)
                return
            }
            // Marks initialization as not done before waking any pending continuation. A
            // continuation queued by watchAd then reaches reflectWatchAd, which returns early
            // because this flag is false.
            AdStateManager.hasInitTopOn = false
            AdStateManager._next?.invoke()
            // The install callback is empty, so nothing is initialized when the install finishes.
            // A later call to initTopOn or watchAd has to start initialization.
            manager.loadAndLaunchModule(activity.getString(R.string.module_feature_ad)) { }
        } else {
            reflectInitTopOn(context)
        }
    }

    fun gotoAdActivity(context: Context) {
        val clazz = Class.forName("com.quadalio.aihomework.ui.AdActivity")
        // Instantiated only to make sure the loaded class is a BaseActivity
        clazz.newInstance() as BaseActivity
        context.startActivity(Intent(context, clazz))
    }

    /**
     * Returns false without touching reflection while the module is absent. reflectIsRewardReady
     * also returns false until initialization is done.
     */
    override fun isRewardReady(from: Int): Boolean {
        if (manager.isInstalledAd(activity.getString(R.string.module_feature_ad))) {
            return reflectIsRewardReady(from)
        }
        return false
    }

    override fun rebuild(clear: Boolean) {
        if (manager.isInstalledAd(activity.getString(R.string.module_feature_ad))) {
            reflectRebuild(clear)
        }
    }

    /**
     * The context parameter is not forwarded. reflectPreloadRewardAd passes the proxy's own
     * activity to the module instead.
     */
    override fun preloadRewardAd(
        context: Context,
        from: Int,
        loadCallback: IAdsManager.ILoadCallback
    ) {
        if (manager.isInstalledAd(activity.getString(R.string.module_feature_ad))) {
            reflectPreloadRewardAd(from, loadCallback)
        } else {
            // If the module is missing, the preload is retried once from the install callback. In
            // that callback reflectPreloadRewardAd still returns early unless hasInitTopOn has
            // been set by then.
            manager.loadAndLaunchModule(activity.getString(R.string.module_feature_ad)) {
                reflectPreloadRewardAd(
                    from,
                    loadCallback
                )
            }
        }
    }

    override fun updateActiveDay() {
        if (manager.isInstalledAd(activity.getString(R.string.module_feature_ad))) {
            reflectUpdateActiveDay()
        }
    }

    /**
     * The activity parameter shadows the property. It is used for the string lookup and for
     * reflectInitTopOn, while reflectWatchAd always passes the property activity to the module.
     */
    override fun watchAd(
        activity: Activity,
        from: Int,
        callback: IAdsManager.IOnWatchRewardAdCallback
    ) {
        if (manager.isInstalledAd(activity.getString(R.string.module_feature_ad))) {
            reflectWatchAd(from, callback)
        } else {
            // After the install finishes, the ad is played at once if initialization already ran.
            // Otherwise it is queued behind initialization.
            manager.loadAndLaunchModule(activity.getString(R.string.module_feature_ad)) {
                if (AdStateManager.hasInitTopOn) {
                    reflectWatchAd(
                        from,
                        callback
                    )
                } else {
                    // Chains onto any continuation that is already waiting. The wrapper first
                    // restores the previous value and then plays the ad, so it runs only once.
                    // Example: if _next held A, the wrapper sets _next back to A and does not call
                    // A itself.
                    val next = AdStateManager._next
                    AdStateManager._next = {
                        AdStateManager._next = next
                        reflectWatchAd(
                            from,
                            callback
                        )
                    }
                    // This must come after _next is replaced. reflectInitTopOn invokes _next on
                    // the main thread when it finishes, and that call is what triggers the queued
                    // reflectWatchAd.
                    reflectInitTopOn(activity)
                }
            }
        }
    }

    override fun showInterstitialAd(activity: Activity) {
        if (manager.isInstalledAd(activity.getString(R.string.module_feature_ad))) {
            reflectShowInterstitialAd(activity)
        }
    }

    override fun couldShowRewardAd(): Boolean {
        if (manager.isInstalledAd(activity.getString(R.string.module_feature_ad))) {
            return reflectCouldShowRewardedAd()
        }
        return false
    }

    override fun couldShowInterstitialAd(): Boolean {
        if (manager.isInstalledAd(activity.getString(R.string.module_feature_ad))) {
            return reflectCouldShowInterstitialAd()
        }
        return false
    }

    override fun preloadInterstitialAd(activity: Activity) {
        if (manager.isInstalledAd(activity.getString(R.string.module_feature_ad))) {
            reflectPreloadInterstitialAd(activity)
        }
    }

    override fun isInterstitialAdReady(activity: Activity): Boolean {
        if (manager.isInstalledAd(activity.getString(R.string.module_feature_ad))) {
            return reflectIsInterstitialAdReady(activity)
        }
        return false
    }

    /**
     * Unlike the other checks, the install check here applies only when the switch is disabled.
     * With the switch enabled the call goes straight to reflection, which returns false until
     * initialization is done.
     */
    override fun couldShowSplashAd(type: Int): Boolean {
        if (!DynamicFeatureSwitch.isEnabled()) {
            if (!checkResult("com.quadalio.aihomework.ui.AdActivity") || !manager.isInstalledAd(
                    activity.getString(
                        R.string.module_feature_ad
                    )
                )
            ) {
                return false
            }
        }
        return reflectCouldShowSplashAd(type)
    }

    override fun banSplash(ban: Boolean) {
        if (manager.isInstalledAd(activity.getString(R.string.module_feature_ad))) {
            reflectBanSplash(ban)
        }
    }

    override fun isRebuild(): Boolean {
        if (manager.isInstalledAd(activity.getString(R.string.module_feature_ad))) {
            return reflectIsRebuild()
        }
        return false
    }

    /**
     * Returns immediately. The work runs in a coroutine from ServiceLocator.scope(), so callers
     * learn the outcome only through hasInitTopOn and the _next continuation.
     */
    fun reflectInitTopOn(context: Context) {
        ServiceLocator.scope().launch {
            withContext(Dispatchers.IO) {
                try {
                    // The first run creates the module instance. Later runs only re-initialize the
                    // cached instance with the given context.
                    if (_ads == null) {
                        // The class named by this string must be present at runtime. It is
                        // instantiated and its attachInfo is called with the application context
                        // and an empty ProviderInfo before the module instance is created.
                        val clazz = Class.forName("com.google.android.gms.ads.internal.client.zzek")
                        val instance = clazz.newInstance()
                        clazz.getDeclaredMethod(
                            "attachInfo",
                            Context::class.java,
                            ProviderInfo::class.java
                        ).run {
                            isAccessible = true
                            invoke(instance, activity.applicationContext, ProviderInfo())
                        }
                        // Creates and initializes the module instance. If any step throws, the
                        // catch below leaves hasInitTopOn false, and _ads stays null if the
                        // failure came before its assignment.
                        reflectInit()
                    } else {
                        _ads?.initTopOn(context)
                    }
                    // Set to true on both the first-run and the repeat paths, and only when no
                    // exception was thrown.
                    AdStateManager.hasInitTopOn = true
                    Log.e(TAG, "reflectInitTopOn:hasInitTopOn")
                } catch (e: Exception) {
                    AdStateManager.hasInitTopOn = false
                    Log.e(TAG, "reflectInitTopOn:Exception->$e")
                }
            }
            // Runs whether initialization succeeded or failed, so a queued continuation must check
            // hasInitTopOn itself, as reflectWatchAd does.
            withContext(Dispatchers.Main) {
                AdStateManager._next?.invoke()
            }
        }
    }

    /**
     * Uses the declared no-argument constructor, made accessible so a non-public constructor also
     * works.
     */
    private fun reflectInit() {
        val clazz =
            Class.forName("com.quadalio.aihomework.feature_ad.AdsManager")
        val newInstance = clazz.getDeclaredConstructor()
            .run {
                isAccessible = true
                newInstance()
            }
        // The loaded class must implement IAdsManager. If it does not, the cast throws
        // ClassCastException, which reaches the catch in reflectInitTopOn.
        _ads = newInstance as IAdsManager
        // Initializes with ServiceLocator.context() rather than the context given to initTopOn.
        _ads?.initTopOn(ServiceLocator.context())
        AdStateManager.hasInitTopOn = true
    }

    /**
     * Like the other reflect functions, this returns the default when initialization is not done.
     * On first use it resolves the method by exact parameter types and caches it, and every later
     * call reuses the cached Method.
     */
    fun reflectIsRewardReady(from: Int): Boolean {
        try {
            if (!AdStateManager.hasInitTopOn) return false
            val result = if (_isRewardReadyMethod == null) {
                val clazz =
                    Class.forName("com.quadalio.aihomework.feature_ad.AdsManager")
                val method = clazz.getDeclaredMethod(
                    "isRewardReady",
                    Int::class.javaPrimitiveType
                ).run {
                    isAccessible = true
                    this
                }
                _isRewardReadyMethod = method
                // Invokes the method on the shared instance. If the module method throws,
                // Method.invoke wraps the error in InvocationTargetException, which the catch
                // turns into false.
                method.invoke(_ads, from)
            } else {
                _isRewardReadyMethod?.invoke(_ads, from)
            }
            // A null result makes this cast throw, and the catch then returns false.
            return result as Boolean
        } catch (e: Exception) {
            Log.e(TAG, "reflectIsRewardReady:Exception->$e")
            return false
        }
    }

    /**
     * Does nothing before initialization. Failures are only logged, so callers cannot tell whether
     * the rebuild happened.
     */
    private fun reflectRebuild(clearCache: Boolean) {
        try {
            if (!AdStateManager.hasInitTopOn) return
            if (_rebuildMethod == null) {
                val clazz =
                    Class.forName("com.quadalio.aihomework.feature_ad.AdsManager")
                val method =
                    clazz.getDeclaredMethod("rebuild", Boolean::class.javaPrimitiveType).run {
                        isAccessible = true
                        this
                    }
                _rebuildMethod = method
                method.invoke(_ads, clearCache)
            } else {
                _rebuildMethod?.invoke(_ads, clearCache)
            }
        } catch (e: Exception) {
            Log.e(TAG, "reflectRebuild:Exception->$e")
        }
    }

    /**
     * Public so that preloadRewardAd can call it from the install callback. It passes the proxy's
     * activity as the Context argument.
     */
    fun reflectPreloadRewardAd(from: Int, loadCallback: IAdsManager.ILoadCallback) {
        try {
            if (!AdStateManager.hasInitTopOn) return
            if (_preloadRewardAdMethod == null) {
                val clazz =
                    Class.forName("com.quadalio.aihomework.feature_ad.AdsManager")
                val method = clazz.getDeclaredMethod(
                    "preloadRewardAd",
                    Context::class.java,
                    Int::class.javaPrimitiveType,
                    IAdsManager.ILoadCallback::class.java
                ).run {
                    isAccessible = true
                    this
                }
                _preloadRewardAdMethod = method
                method.invoke(_ads, activity, from, loadCallback)
            } else {
                _preloadRewardAdMethod?.invoke(_ads, activity, from, loadCallback)
            }
            // Set only when the invoke returns without throwing. It records that the preload call
            // was made, not that an ad has been loaded.
            AdStateManager.hasPreloadRewardAdSuccess = true
        } catch (e: Exception) {
            Log.e(TAG, "reflectInitTopOn:Exception->$e")
        }
    }

    /**
     * The module method takes no arguments, so it is resolved with an empty parameter list.
     */
    private fun reflectUpdateActiveDay() {
        try {
            if (!AdStateManager.hasInitTopOn) return
            if (_updateActiveDayMethod == null) {
                val clazz =
                    Class.forName("com.quadalio.aihomework.feature_ad.AdsManager")
                val method = clazz.getDeclaredMethod("updateActiveDay").run {
                    isAccessible = true
                    this
                }
                _updateActiveDayMethod = method
                method.invoke(_ads)
            } else {
                _updateActiveDayMethod?.invoke(_ads)
            }
        } catch (e: Exception) {
            Log.e(TAG, "reflectUpdateActiveDay:Exception->$e")
        }
    }

    /**
     * The activity given by the caller is forwarded, not the proxy's own activity.
     */
    private fun reflectShowInterstitialAd(activity: Activity) {
        try {
            if (!AdStateManager.hasInitTopOn) return
            if (_showInterstitialAdMethod == null) {
                val clazz =
                    Class.forName("com.quadalio.aihomework.feature_ad.AdsManager")
                val method = clazz.getDeclaredMethod(
                    "showInterstitialAd",
                    Activity::class.java
                ).run {
                    isAccessible = true
                    this
                }
                _showInterstitialAdMethod = method
                method.invoke(_ads, activity)
            } else {
                _showInterstitialAdMethod?.invoke(_ads, activity)
            }
        } catch (e: Exception) {
            Log.e(TAG, "reflectShowInterstitialAd:Exception->$e")
        }
    }

    /**
     * Returns false while uninitialized, when the lookup fails, or when the module method throws
     * or returns null.
     */
    fun reflectCouldShowRewardedAd(): Boolean {
        try {
            if (!AdStateManager.hasInitTopOn) return false
            val result = if (_couldShowRewardAdMethod == null) {
                val clazz =
                    Class.forName("com.quadalio.aihomework.feature_ad.AdsManager")
                val method = clazz.getDeclaredMethod("couldShowRewardAd").run {
                    isAccessible = true
                    this
                }
                _couldShowRewardAdMethod = method
                method.invoke(_ads)
            } else {
                _couldShowRewardAdMethod?.invoke(_ads)
            }
            return result as Boolean
        } catch (e: Exception) {
            Log.e(TAG, "reflectCouldShowRewardedAd:Exception->$e")
            return false
        }
    }

    /**
     * Follows the same resolve-once, cache and invoke pattern, with false as the fallback for
     * every failure.
     */
    private fun reflectCouldShowInterstitialAd(): Boolean {
        try {
            if (!AdStateManager.hasInitTopOn) return false
            val result = if (_couldShowInterstitialAdMethod == null) {
                val clazz =
                    Class.forName("com.quadalio.aihomework.feature_ad.AdsManager")
                val method =
                    clazz.getDeclaredMethod("couldShowInterstitialAd").run {
                        isAccessible = true
                        this
                    }
                _couldShowInterstitialAdMethod = method
                method.invoke(_ads)
            } else {
                _couldShowInterstitialAdMethod?.invoke(_ads)
            }
            return result as Boolean
        } catch (e: Exception) {
            Log.e(TAG, "reflectCouldShowInterstitialAd:Exception->$e")
            return false
        }
    }

    /**
     * Failures are only logged, so a missing or renamed module method leaves the preload silently
     * skipped.
     */
    private fun reflectPreloadInterstitialAd(activity: Activity) {
        try {
            if (!AdStateManager.hasInitTopOn) return
            if (_preloadInterstitialAdMethod == null) {
                val clazz =
                    Class.forName("com.quadalio.aihomework.feature_ad.AdsManager")
                val method = clazz.getDeclaredMethod(
                    "preloadInterstitialAd",
                    Activity::class.java
                ).run {
                    isAccessible = true
                    this
                }
                _preloadInterstitialAdMethod = method
                method.invoke(_ads, activity)
            } else {
                _preloadInterstitialAdMethod?.invoke(_ads, activity)
            }
        } catch (e: Exception) {
            Log.e(TAG, "reflectPreloadInterstitialAd:Exception->$e")
        }
    }

    /**
     * The activity argument is passed to the module so it can check readiness for that caller.
     */
    private fun reflectIsInterstitialAdReady(activity: Activity): Boolean {
        try {
            if (!AdStateManager.hasInitTopOn) return false
            val result = if (_isInterstitialAdReadyMethod == null) {
                val clazz =
                    Class.forName("com.quadalio.aihomework.feature_ad.AdsManager")
                val method =
                    clazz.getDeclaredMethod(
                        "isInterstitialAdReady", Activity::class.java
                    ).run {
                        isAccessible = true
                        this
                    }
                _isInterstitialAdReadyMethod = method
                method.invoke(_ads, activity)
            } else {
                _isInterstitialAdReadyMethod?.invoke(_ads, activity)
            }
            return result as Boolean
        } catch (e: Exception) {
            Log.e(TAG, "reflectIsInterstitialAdReady:Exception->$e")
            return false
        }
    }

    /**
     * type is passed through unchanged as a primitive int. It is reached directly from
     * couldShowSplashAd when the dynamic feature switch is enabled.
     */
    private fun reflectCouldShowSplashAd(type: Int): Boolean {
        try {
            if (!AdStateManager.hasInitTopOn) return false
            val result = if (_couldShowSplashAdMethod == null) {
                val clazz =
                    Class.forName("com.quadalio.aihomework.feature_ad.AdsManager")
                val method = clazz.getDeclaredMethod(
                    "couldShowSplashAd",
                    Int::class.javaPrimitiveType
                ).run {
                    isAccessible = true
                    this
                }
                _couldShowSplashAdMethod = method
                method.invoke(_ads, type)
            } else {
                _couldShowSplashAdMethod?.invoke(_ads, type)
            }
            return result as Boolean
        } catch (e: Exception) {
            Log.e(TAG, "reflectCouldShowSplashAd:Exception->$e")
            return false
        }
    }

    /**
     * Forwards the ban flag. Nothing happens before initialization, and errors are only logged.
     */
    private fun reflectBanSplash(ban: Boolean) {
        try {
            if (!AdStateManager.hasInitTopOn) return
            if (_banSplashAdMethod == null) {
                val clazz =
                    Class.forName("com.quadalio.aihomework.feature_ad.AdsManager")
                val method = clazz.getDeclaredMethod(
                    "banSplash",
                    Boolean::class.javaPrimitiveType
                ).run {
                    isAccessible = true
                    this
                }
                _banSplashAdMethod = method
                method.invoke(_ads, ban)
            } else {
                _banSplashAdMethod?.invoke(_ads, ban)
            }
        } catch (e: Exception) {
            Log.e(TAG, "reflectBanSplash:Exception->$e")
        }
    }

    /**
     * Returns false when not initialized, so false can mean either "not rebuilt" or "not ready".
     */
    private fun reflectIsRebuild(): Boolean {
        try {
            if (!AdStateManager.hasInitTopOn) return false
            val result = if (_isRebuildMethod == null) {
                val clazz =
                    Class.forName("com.quadalio.aihomework.feature_ad.AdsManager")
                val method = clazz.getDeclaredMethod("isRebuild").run {
                    isAccessible = true
                    this
                }
                _isRebuildMethod = method
                method.invoke(_ads)
            } else {
                _isRebuildMethod?.invoke(_ads)
            }
            return result as Boolean
        } catch (e: Exception) {
            Log.e(TAG, "reflectIsRebuild:Exception->$e")
            return false
        }
    }

    /**
     * Public so that watchAd can call it from its callbacks. It has no try/catch, so lookup or
     * invocation errors propagate to the caller.
     */
    fun reflectWatchAd(
        from: Int,
        callback: IAdsManager.IOnWatchRewardAdCallback
    ) {
        // Returns without calling the callback when initialization is not done, so the caller then
        // gets no result.
        if (!AdStateManager.hasInitTopOn) return
        if (_watchAdMethod == null) {
            val clazz =
                Class.forName("com.quadalio.aihomework.feature_ad.AdsManager")
            val method = clazz.getDeclaredMethod(
                "watchAd",
                Activity::class.java,
                Int::class.java,
                IAdsManager.IOnWatchRewardAdCallback::class.java,
            ).run {
                isAccessible = true
                this
            }
            _watchAdMethod = method
            // Always plays the ad in the proxy's own activity property, whatever activity was
            // given to watchAd.
            method.invoke(_ads, activity, from, callback)
        } else {
            _watchAdMethod?.invoke(_ads, activity, from, callback)
        }
    }
}
