/*
 * Holds tutor settings; aiTutorVolume defaults to 52 and aiTutorEnquiry to an empty list.
 */
package com.quadalio.aihomework.data.network.model

data class AiTutorConfig(
    var aiTutorSwitch: String = "",
    var aiTutorFreeTime: Int = 0,
    var aiTutorVolume: Int = 52,
    var aiTutorEnquiry: ArrayList<AiTutorEnquiry>? = arrayListOf(),
)
