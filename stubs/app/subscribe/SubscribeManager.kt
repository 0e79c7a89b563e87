// Smallest version of the account part's SubscribeManager for the launch flow, until that part builds its own; goes then.
package app.subscribe

/** Holds what init_config says of the subscription and the free faster-answer count. */
object SubscribeManager {

    private var subscribed = false
    private var fasterAnswerCount = Int.MIN_VALUE

    fun setSubscribeReadOnly(hasVip: Boolean) {
        subscribed = hasVip
    }

    fun isSubscribeEnable(): Boolean = subscribed

    fun getFasterAnswerCount(): Int = fasterAnswerCount

    fun setFasterAnswerCount(count: Int) {
        fasterAnswerCount = count
    }
}
