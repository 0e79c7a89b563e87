package com.dradenor.nlog.utils

import kotlin.random.Random

object StatisticsUtils {
    /** Performance events are sampled: about one in [threshold] is logged. */
    @JvmStatic
    fun enablePerformanceLog(threshold: Int): Boolean = Random.nextInt(threshold.coerceAtLeast(1)) == 0
}
