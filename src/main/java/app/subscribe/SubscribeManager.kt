package app.subscribe

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.hotupdate.FePage
import app.hotupdate.FeRouterHelper
import app.launch.ActivityTracker
import app.launch.AppPreferences
import com.quadalio.aihomework.MainDirections
import com.quadalio.aihomework.arch.NavigationActivity
import com.quadalio.aihomework.core.user.User
import com.quadalio.aihomework.data.preference.MMKVOwner
import com.quadalio.aihomework.data.preference.mmkvBoolean
import com.quadalio.aihomework.data.preference.mmkvInt
import com.quadalio.aihomework.utils.CoroutineCountDownTimer
import app.user.UserManager

/**
 * The subscription state the app works from: whether subscribing is on (init_config's hasVip), the
 * user whose subscription state is pending on the pages, and the free faster-answer count. The
 * switch and the count are kept through MMKV.
 */
object SubscribeManager : MMKVOwner {

    private var subscribeEnable by mmkvBoolean(false)

    /** Int.MIN_VALUE until init_config has set the free count once. */
    private var fasterAnswerCountValue by mmkvInt(Int.MIN_VALUE)

    /** The user from the last login or refresh, for the pages that show the subscription state. */
    @JvmField
    val pendingLiveData = MutableLiveData<User?>()

    /** The loop that asks the server for the subscription state after a payment the user is not yet a subscriber for. */
    @JvmField
    var subscribeStateLoop: CoroutineCountDownTimer? = null

    @JvmStatic
    fun startSubscribeStateLoop() {
        stopSubscribeStateLoop()
        subscribeStateLoop = SubscribeLoopTimer().also { it.start() }
    }

    @JvmStatic
    fun stopSubscribeStateLoop() {
        subscribeStateLoop?.cancel()
        subscribeStateLoop = null
    }

    @JvmStatic
    fun setSubscribeReadOnly(enable: Boolean) {
        subscribeEnable = enable
    }

    @JvmStatic
    fun isSubscribeEnable(): Boolean = subscribeEnable

    fun getFasterAnswerCount(): Int = fasterAnswerCountValue

    fun setFasterAnswerCount(count: Int) {
        fasterAnswerCountValue = count
    }

    /** Free super-AI uses earned from reward videos. */
    var superAiCount by mmkvInt(0)

    /** Free tutorial-video uses earned from reward videos. */
    var tutorialVideoCount by mmkvInt(0)

    /** How often the tutorial video opened the subscribe page while the free-chance reward was on. */
    var fromTutorialVideoCount by mmkvInt(0)

    /** Counts an opening of the subscribe page from the entry whose widget type is [widgetType] ("6": the tutorial video). */
    fun updateFromCountWhenOpenSubscribe(widgetType: String) {
        if (widgetType == "6") fromTutorialVideoCount++
    }

    /** A reward video grants free uses only while init_config turns the free-chance reward on. */
    @JvmStatic
    fun isRewardAvailable(): Boolean = AppPreferences.initConfig?.appAdsConf?.freeChanceReward?.rewardedSwitch == 1

    /** Opens the subscribe page; [from] names the entry the user came from, for the page and its statistics. */
    fun goSubscribe(from: Int) = open(mapOf("from" to from))

    /** The subscribe page from [viewFrom], with the model strategy it was opened for and campaign extras (a redeem code ...). */
    fun goSubscribe(viewFrom: Int, strategyFrom: Int, campaignFrom: HashMap<String, String>) =
        open(mapOf("from" to viewFrom, "strategyFrom" to strategyFrom) + campaignFrom)

    /**
     * The subscribe page from [page] for a choice that needs a subscription: [callback] runs once the page closes
     * with the user a subscriber (its "subscribe_status" result to the screen below).
     */
    fun openSubscribeFullPage(page: Int, strategyFrom: Int = 0, map: HashMap<String, String>? = null, callback: () -> Unit = {}) {
        val activity = ActivityTracker.getCurrentActivity() as? NavigationActivity ?: return
        val owner = activity.currentFragment() ?: return
        activity.navController()?.currentBackStackEntry?.savedStateHandle?.getLiveData<Any?>("subscribe_status")
            ?.apply { removeObservers(owner); value = null }
            ?.observe(owner, ActivityResultCallback({ subscribed: Boolean -> if (subscribed) callback() }, activity, 0).let { result ->
                Observer<Any?> { value -> if (value != null) result.onChanged(value) }
            })
        goSubscribe(page, strategyFrom, map ?: HashMap())
    }

    private fun open(query: Map<String, Any?>) {
        (ActivityTracker.getCurrentActivity() as? NavigationActivity)
            ?.navigate(MainDirections.actionGlobalSubscribeFragment(FeRouterHelper.buildPageUrl(FePage.SUBSCRIBE, query)))
    }

    /** [url] with the page's [params] and the entry's [sourceType] added to its query. */
    fun appendCommonParams(url: String, params: Map<String, String>, sourceType: Int): String =
        android.net.Uri.parse(url).buildUpon().apply {
            (params + ("sourceType" to sourceType.toString())).forEach { (key, value) -> appendQueryParameter(key, value) }
        }.build().toString()

    /** The model strategy the mine tab's subscribe entry opens the page with; the tree chooses none, so the default 0. */
    fun getModelStrategyFrom(): Int = 0

    /** The model activity configuration a subscription page of [type] opens with; the tree's config names none, so 0. */
    fun getUserModelActConfId(type: Int): Int = 0

    /** The school-open offer applies to the user: the old activity for its subscribers (or all, by its type), the new one by status. */
    @JvmStatic
    fun isSchoolOpenEligible(): Boolean {
        val user = UserManager.getUser() ?: return false
        if (user.subStatus == 1) return false
        val conf = AppPreferences.initConfig?.schoolOpen288Conf ?: return false
        if (conf.oldActSwitch == 1 && user.schoolOpenUserStatus == 1 &&
            (conf.activityType == 1 || user.subscribeType == 17 || user.subscribeType == 18)) return true
        return conf.newActSwitch == 1 && user.schoolOpenUserStatus == 2
    }

    /** How many times the home screen added its plus tab. */
    @JvmStatic
    var showPlusTabCount = 0

    @JvmStatic
    fun incrementShowCount() {
        showPlusTabCount++
    }

    @JvmStatic
    fun getShowCount(): Int = showPlusTabCount

    /** The user's invite code, which the points mine tab shows and copies; empty until one is known. */
    @JvmField
    val emptyStringLiveData = MutableLiveData<String>()

    /** The user's points as the points mine tab last counted them; null until an invite code brings some. */
    @JvmField
    val expirePointsLiveData = MutableLiveData<Int?>()

    fun refreshExpirePoints(points: Int) {
        expirePointsLiveData.value = points
    }
}
