/*
 * Provides a () -> Unit callback whose invoke does nothing for any kind. The companion keeps three
 * reusable instances tagged DEFAULT, SHARE and EMPTY.
 */
package app.mine

class NoOpAction(@JvmField val kind: Int) : Function0<Unit> {
    override fun invoke() {
        when (kind) {
            DEFAULT -> { /* 默认回调什么也不做 */ }
            SHARE -> { /* 分享回调什么也不做 */ }
            EMPTY -> { /* 空回调什么也不做 */ }
        }
    }

    companion object {
        private const val DEFAULT = 0
        private const val SHARE = 1
        private const val EMPTY = 2

        // 复用同一实例
        @JvmField
        val DEFAULT_CALLBACK = NoOpAction(DEFAULT)
        @JvmField
        val SHARE_CALLBACK = NoOpAction(SHARE)
        @JvmField
        val EMPTY_CALLBACK = NoOpAction(EMPTY)
    }
}
