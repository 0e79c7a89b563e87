/*
 * Suspending extension that forwards the user-notice request unchanged to businessService.
 */
package app.repository

suspend fun NetworkRepository.getUserNotice() = businessService.getUserNotice()
