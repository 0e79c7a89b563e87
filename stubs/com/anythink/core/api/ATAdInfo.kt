// Stands in for TopOn (AnyThink) ATAdInfo: what a shown ad tells about itself; the stand-in's ads earn nothing.
package com.anythink.core.api

class ATAdInfo(val placementId: String, val format: String?) {
    val currency: String? = null
    val publisherRevenue: Double? = null

    /** The ad network that filled the ad: the stand-in reaches none (firm 0, no name). */
    val networkFirmId: Int = 0
    val networkName: String? = null

    override fun toString(): String = "ATAdInfo(placementId=$placementId, format=$format)"
}
