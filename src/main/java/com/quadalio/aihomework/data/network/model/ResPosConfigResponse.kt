/*
 * Holds one ad placement activity's configuration; every field has a default, so absent values
 * become empty strings, zero or null.
 */
package com.quadalio.aihomework.data.network.model

data class ResPosConfigResponse(
    val adPlacementActivityEndTime: String = "",
    val adPlacementActivityStartTime: String = "",
    val adPlacementActivityId: Int = 0,
    val adPlacementId: Int = 0,
    val background: Background? = null,
    val content: Content? = null,
    val contentConfig: ContentConfig? = null,
    val adPlacementActivityShowConf: ShowConfig? = null,
    val userType: Int = 0,
    /** 1 shows the position's icon on the camera page. */
    val showType: Int = 0
) {
    /**
     * Named values for userType, numbered one to five, while the field's own default is zero.
     */
    companion object {
        const val USER_TYPE_NOT_VIP = 1
        const val USER_TYPE_SUBSCRIPTING_VIP = 2
        const val USER_TYPE_HAD_VIP = 3
        const val USER_TYPE_AGAIN = 4
        const val USER_TYPE_NEVER = 5
    }

    /**
     * Prints only the activity id, show config, and the content's main body and title, with null
     * shown when content is absent.
     */
    override fun toString(): String =
        "ResPosConfigResponse(adPlacementActivityId='$adPlacementActivityId', showConfig='$adPlacementActivityShowConf', mainBody='${content?.mainBody}', title='${content?.title}')"
}
