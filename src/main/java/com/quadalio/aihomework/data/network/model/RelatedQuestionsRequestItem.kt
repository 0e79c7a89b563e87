/*
 * Wraps one mutable text string as a Serializable element of RelatedQuestionsRequest.
 */
package com.quadalio.aihomework.data.network.model

import java.io.Serializable

data class RelatedQuestionsRequestItem(
    var text: String
) : Serializable
