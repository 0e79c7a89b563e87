/*
 * Groups every kind of reply payload under one sealed type, so a `when` over it can be exhaustive;
 * each variant except one wraps a single value.
 */
package com.quadalio.aihomework.core.message.messenger

import com.quadalio.aihomework.data.network.model.ChatAskResponse
import com.quadalio.aihomework.data.network.model.Response

sealed class ReplyChannelData {
    /**
     * Carries no data, so it is a single shared instance matched by identity.
     */
    object PushFinished : ReplyChannelData()
    data class Notification(val replyMessage: ReplyMsgData) : ReplyChannelData()
    data class CourseRecommend(val replyMessage: CourseRecommendData) : ReplyChannelData()

    data class Coding(val coding: CodingData) : ReplyChannelData()

    data class Finish(val finishMessage: FinishMsgData) : ReplyChannelData()

    /**
     * This is the only mutable property; since data-class equality and hashing use it, reassigning
     * it changes both.
     */
    data class Recognition(var recognitionData: RecognitionData) : ReplyChannelData()

    data class TutorialVideo(val tutorialVideo: TutorialVideoData) : ReplyChannelData()

    data class Falseness(val falseness : FalsenessData) : ReplyChannelData()

    data class Verify(val verifyData : Response<ChatAskResponse>) : ReplyChannelData()

    /**
     * Holds a bare Int code, not a Throwable.
     */
    data class ClientException(val exception: Int) : ReplyChannelData()
}
