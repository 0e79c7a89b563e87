/*
 * Suspending extension that passes the email unchanged to passportService's verification-code
 * request.
 */
package app.repository

suspend fun NetworkRepository.requestEmailVerificationCode(email: String) =
    passportService.requestEmailVerificationCode(email)
