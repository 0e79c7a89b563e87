/*
 * Emits the value 2 into the shared faster-answer limit event flow.
 */
package app.dialogs

import com.quadalio.aihomework.utils.FasterAnswerLimitUtils

suspend fun fetchFasterAnswerLimit() {
    FasterAnswerLimitUtils.limitEvents.emit(2)
}
