/*
 * Groups placement activity entries by adPlacementId for lookup; format must run before lookups,
 * because activityMap starts empty.
 */
package com.quadalio.aihomework.data.network.model

data class AllUserActivityResponse(
    val adPlacementShowConfig: AdPlacementShowConfig? = AdPlacementShowConfig(),
    val adPlacementActivity: MutableList<ResPosConfigResponse> = mutableListOf(),
) {
    val TAG = "AllUserActivityResponse"

    val activityMap = HashMap<Int, ArrayList<ResPosConfigResponse>>()

    fun format() {
        adPlacementActivity.forEach {
            val key = it.adPlacementId

            val value = activityMap[key]
            // Appends to the id's existing list or starts a one-element list; running format twice
            // duplicates entries.
            value?.add(it) ?: activityMap.put(key, arrayListOf(it))
        }


        activityMap.toString()
    }

    /**
     * Returns null for unknown ids or before format has run.
     */
    fun getUserActivitiesByAdPlacementId(adPlacementId: Int): ArrayList<ResPosConfigResponse>? {
        return activityMap[adPlacementId]
    }
}
