package security

/** Whether the anti-crawling SDK has started in this process; requests carry its ticket only then. */
object DpSdkState {
    @JvmField
    @Volatile
    var initialized = false
}
