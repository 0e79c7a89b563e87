package com.quadalio.aihomework.core.message.messenger

/** The "finish" event: the reply [id] to the ask [askId] is complete; the point balance after it. */
data class FinishMsgData(
    val id: String = "",
    val askId: String = "",
    val localMsgId: String = "",
    val sessionId: String = "",
    val errNo: Int = 0,
    val pointBalance: Int = 0,
)

/** The "falseness" event: the server judged the question not a real one. */
data class FalsenessData(val id: String = "", val falseness: Int = 0)

/** The "courseRecommendV2" event: a course offered with the reply. */
data class CourseRecommendData(val id: String = "", val courseRecommendInfo: CourseRecommendInfo = CourseRecommendInfo())

/** The "coding" event: the answer is being worked out as code. */
data class CodingData(val id: String = "", val coding: Int = 0)

/** The "tutorialvideo" event: a video explanation exists for the question. */
data class TutorialVideoData(
    val viewText: String = "",
    val popularity: Int = 0,
    val pvalLabel: Int = 0,
    val calculateType: Int = 0,
    val label: String = "",
    val cleanQuestion: String = "",
    val calculateLabel: String = "",
)

/** An answer picture sent with a reply. */
data class GraphAnsImageInfo(val url: String = "", val width: Int = 0, val height: Int = 0)

/** The kind of a reply (its content type). */
@Retention(AnnotationRetention.SOURCE)
annotation class MessageCategory

/** The card category of a reply. */
@Retention(AnnotationRetention.SOURCE)
annotation class MessageCardType

/** The formula style version of a reply. */
@Retention(AnnotationRetention.SOURCE)
annotation class StyleVersion

/** How a reply was answered again. */
@Retention(AnnotationRetention.SOURCE)
annotation class ReanswerType
