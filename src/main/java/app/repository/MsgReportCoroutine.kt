/*
 * Forwards a message report's id, reason code and description to businessService.
 */
package app.repository

suspend fun NetworkRepository.msgReport(
    msgId: String,
    reason: Int,
    abnormalDesc: String
) = businessService.msgReport(msgId, reason, abnormalDesc)
