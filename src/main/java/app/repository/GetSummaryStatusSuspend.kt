/*
 * Passes sessionId, start, end and os straight to businessService.getSummaryStatus and returns its
 * result.
 */
package app.repository

suspend fun NetworkRepository.`getSummaryStatusSuspend`(sessionId: String,start: Int,end: Int,os: Int) = businessService.getSummaryStatus(sessionId,start,end,os)
