/*
 * Plain data holder for one question record, with counts, text forms, image links, replier and
 * subject details.
 */
package com.quadalio.aihomework.data.network.model

/**
 * Every property has a default, so Question() builds with no arguments and callers may pass only
 * the fields they have.
 */
data class Question(
    val answerLike: Int = 0,
    val answerStar: String = "",
    val answerStarNum: Int = 0,
    val answerUnlike: Int = 0,
    val content: String = "",
    val contentLatex: String = "",
    val contentSeo: String = "",
    val imageURL: String = "",
    val like: Int = 0,
    val name: String = "",
    val replierAvatar: String = "",
    val replierName: String = "",
    val replierTitle: String = "",
    val subjectId: Int = 0,
    val subjectName: String = "",
    val subjectUri: String = "",
    val thumbImageUrl: String = "",
    val tid: String = "",
    val updateTime: Int = 0,
    val username: String = "",
)
