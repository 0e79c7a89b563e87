package com.quadalio.aihomework.lib_homework.tasks

/** Ids the statistics report with; the advertising id task sets the Google advertising id. */
object StatisticsManagerInitializer {
    @JvmStatic
    var gaid: String = ""
}
