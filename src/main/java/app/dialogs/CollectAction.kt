package app.dialogs

/** Hears how the subscribe dialog's reward video ended: whether the reward was earned. */
fun interface CollectAction {
    fun onLaunchStateChanged(getReward: Boolean)
}
