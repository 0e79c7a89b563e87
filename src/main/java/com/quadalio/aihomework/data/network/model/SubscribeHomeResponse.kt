/*
 * Carries packages, status values, promotion info and page content.
 */
package com.quadalio.aihomework.data.network.model

/**
 * The list defaults to empty, and promotion and page content default to new instances; every other
 * field is nullable.
 */
data class SubscribeHomeResponse(
    val packageList: ArrayList<Package> = arrayListOf(),
    val showType: Int?,
    val vipCoins: Int?,
    val vipStatus: Int?,
    val packageShowType: Int?,
    val changeShowScore: Int?,
    val promotionInfo: PromotionInfo = PromotionInfo(),
    val advanceModel: Boolean?,
    val hasFree: Boolean?,
    val hasFirstDiscountEquity: Boolean?,
    val pageContent: PageContent = PageContent()
)
