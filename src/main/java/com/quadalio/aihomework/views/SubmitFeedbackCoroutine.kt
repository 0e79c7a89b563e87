/*
 * Sends feedback about two messages through the shared API service. The request carries both
 * server IDs, the feedback value, two strings and the reply JSON. On a successful response, the
 * returned feedback ID is handed to x_2.s0.
 */
package com.quadalio.aihomework.views

import com.android.billingclient.api.x_2
import com.quadalio.aihomework.data.database.Message
import com.quadalio.aihomework.data.network.model.FeedbackResponse
import com.quadalio.aihomework.data.network.model.Response
import app.core.ServiceLocator

internal suspend fun submitFeedback(om: Message, nm: Message, fVal: Int, fStr: String, fTxt: String, replyMsgJson: String) {
    var appContext = ServiceLocator.appContext
    var instance = ServiceLocator.apiServices
    var ovid = om.svrId
    var nvid = nm.svrId
    // A null result or a failed response skips the branch below, so nothing further happens.
    var response = instance.requestWithManyFields(11, 1, ovid, nvid, fVal, fStr, fTxt, replyMsgJson) as Response?
    if (response != null && response.success) {
        // If a successful response has null data, the !! on the next line throws.
        var feedbackResponse = response.data as FeedbackResponse?
        var feedbackId = feedbackResponse!!.feedbackId
        x_2.s0(feedbackId)
    }
}
