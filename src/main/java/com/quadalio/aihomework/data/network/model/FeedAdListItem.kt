/*
 * Describes one feed ad entry with five required strings and no defaults.
 */
package com.quadalio.aihomework.data.network.model

data class FeedAdListItem(
    var title: String,
    var subTitle: String,
    var imageUrl: String,
    var androidAppNumb: String,
    var adId: String
)
