/*
 * Emits true on MineFragment4Points.refreshFlow, suspending until the flow accepts it.
 */
package com.quadalio.aihomework.utils

import com.quadalio.aihomework.ui.mine.MineFragment4Points

suspend fun MineFragmentPointsCoroutine() {
    MineFragment4Points.refreshFlow.emit(true)
}
