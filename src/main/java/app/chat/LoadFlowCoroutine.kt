/*
 * Calls fasterAnswerSwitch for each pop event; collectLatest cancels a run that is still going
 * when a newer event arrives.
 */
package app.chat

import com.quadalio.aihomework.utils.FasterAnswerLimitUtils

import kotlinx.coroutines.flow.collectLatest

internal suspend fun MainChatFragment.loadFlow() {
    FasterAnswerLimitUtils.popEventsFlow.collectLatest {
        this.fasterAnswerSwitch()
    }
}
