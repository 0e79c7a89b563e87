/*
 * Bundles an explanation with its step, step index, reply message id and answer index, and
 * implements Serializable for Java serialization.
 */
package com.quadalio.aihomework.data.network.model

import java.io.Serializable

data class ReferenceInfoRequest(
    var explanation: String,
    var step: StepQClickAcceptData.Step,
    var stepIndex: Int,
    var stepReplyMsgId: String,
    var answerIndex: Int
) : Serializable
