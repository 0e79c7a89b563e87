/*
 * Holds three re-answer popup limits, defaulting to 3, 1 and 10 when not supplied.
 */
package com.quadalio.aihomework.data.network.model

data class ReAnswerConfig(
    var showReanswerPopClickCount: Int = 3,
    var showReanswerPopDayLimit: Int = 1,
    var showReanswerPopLifeLimit: Int = 10
)
