/*
 * Suspending extension that passes the source argument unchanged to businessService's
 * cancel-reason request.
 */
package app.repository

suspend fun NetworkRepository.getCancelReasonList(source: Int) =
    businessService.getCancelReasonList(source)
