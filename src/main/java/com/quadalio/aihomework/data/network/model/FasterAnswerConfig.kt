/*
 * Holds a switch mode, one of the three companion codes, and a free count; the defaults are closed
 * and five.
 */
package com.quadalio.aihomework.data.network.model

data class FasterAnswerConfig(
    val fasterAnswerSwitch: Int = SWITCH_CLOSE,
    val freeTimes: Int = 5,
) {
    companion object {
        // 关闭
        const val SWITCH_CLOSE = 0
        // 免费试用
        const val SWITCH_TYPE_FREE = 1
        // 限免
        const val SWITCH_TYPE_LIMIT = 2
    }
}
