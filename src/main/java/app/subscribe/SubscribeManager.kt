package app.subscribe

import androidx.lifecycle.MutableLiveData
import app.hotupdate.FePage
import app.hotupdate.FeRouterHelper
import com.quadalio.aihomework.core.user.User
import com.quadalio.aihomework.data.preference.MMKVOwner
import com.quadalio.aihomework.data.preference.mmkvBoolean
import com.quadalio.aihomework.data.preference.mmkvInt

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

    /** Opens the subscribe page; [from] names the entry the user came from, for the page and its statistics. */
    fun goSubscribe(from: Int) {
        FeRouterHelper.openPage(FePage.SUBSCRIBE, mapOf("from" to from))
    }

    /** The subscribe page from [viewFrom], with the model strategy it was opened for and campaign extras (a redeem code ...). */
    fun goSubscribe(viewFrom: Int, strategyFrom: Int, campaignFrom: HashMap<String, String>) {
        FeRouterHelper.openPage(FePage.SUBSCRIBE, mapOf("from" to viewFrom, "strategyFrom" to strategyFrom) + campaignFrom)
    }

    /** The model strategy the mine tab's subscribe entry opens the page with; the tree chooses none, so the default 0. */
    fun getModelStrategyFrom(): Int = 0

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
