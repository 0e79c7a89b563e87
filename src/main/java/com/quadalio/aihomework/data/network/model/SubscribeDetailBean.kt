/*
 * Holds a subscription setup made of three optional pay sources that share one shape, each
 * bundling an entry offer, exit behaviour, a list of purchasable packages, retention settings and
 * user-level data. Every property is a nullable var defaulting to null, so each class can be built
 * with no arguments and any absent field stays null.
 */
package com.quadalio.aihomework.data.network.model

import androidx.annotation.Keep

/**
 * Keep stops code shrinking from removing or renaming these classes and their members.
 */
@Keep
data class SubscribeDetailBean(
    var paySource1: PaySource? = null,
    var paySource2: PaySource? = null,
    var paySource3: PaySource? = null
) {

    /**
     * The same type is used for all three pay sources, so a reader can treat them alike.
     */
    @Keep
    data class PaySource(
        var enterOffer: EnterOffer? = null,
        var enterType: Int? = null,
        var exitStay: ExitStay? = null,
        var exitType: Int? = null,
        var packageList: List<Package?>? = null,
        var retainConf: RetainConf? = null,
        var uiType: Int? = null,
        var userLevel: UserLevel? = null
    ) {
        @Keep
        data class EnterOffer(
            var animation: Int? = null,
            var discount: String? = null,
            var duration: Int? = null,
            var prevPrice: Int? = null,
            var priceCurrent: Int? = null,
            var priceOrigin: Int? = null,
            var reduction: Int? = null
        )

        @Keep
        data class ExitStay(
            var jump: Int? = null,
            var popup: Int? = null
        )

        /**
         * Shared by packageList and both retention lists; those lists allow null entries, so each
         * element needs a null check.
         */
        @Keep
        data class Package(
            var awardDuration: Int? = null,
            var beOffered: Int? = null,
            var contractType: Int? = null,
            var discount: String? = null,
            var duration: Int? = null,
            var firstDays: Int? = null,
            var firstPrice: Int? = null,
            var freeDays: Int? = null,
            var groupType: Int? = null,
            var isAlertSku: Int? = null,
            var mainSale: Boolean? = null,
            var noAfReport: Boolean? = null,
            var payChannel: Int? = null,
            var planId: String? = null,
            var price: Int? = null,
            var productId: String? = null,
            var salePrice: Int? = null,
            var skuId: Int? = null,
            var subscriptType: Int? = null,
        )

        @Keep
        data class RetainConf(
            var a2BRedirectSeconds: Int? = null,
            var a2SkuIds: A2SkuIds? = null,
            var packageListB: List<Package?>? = null,
            var packageListC: List<Package?>? = null
        ) {
            @Keep
            class A2SkuIds
        }

        /**
         * All four values are plain integers with no stated unit.
         */
        @Keep
        data class UserLevel(
            var countDown: Int? = null,
            var flowId: Int? = null,
            var level: Int? = null,
            var restTime: Int? = null
        )
    }
}
