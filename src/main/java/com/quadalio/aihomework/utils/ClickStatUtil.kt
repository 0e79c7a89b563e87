package com.quadalio.aihomework.utils

import com.dradenor.nlog.statistics.Statistics

/** Counts a tap on an entry of the app, by the entry's source number. */
object ClickStatUtil {
    fun onClick(source: Int) {
        Statistics.onNlogStatEvent("ENTRY_CLICK", "source", source.toString())
    }
}
