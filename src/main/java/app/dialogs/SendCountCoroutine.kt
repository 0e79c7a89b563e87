/*
 * Lets FasterAnswerDialog's close icon report through the limit event flow from the app scope.
 */
package app.dialogs

import com.quadalio.aihomework.utils.FasterAnswerLimitUtils

/**
 * 向 limitEvents 发送计数 2
 */
internal suspend fun sendCount() {
    FasterAnswerLimitUtils.limitEvents.emit(2)
}
