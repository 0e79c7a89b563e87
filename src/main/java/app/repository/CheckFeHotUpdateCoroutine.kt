/*
 * Suspending extension that passes the uuid unchanged to businessService's hot-update check.
 */
package app.repository

suspend fun NetworkRepository.checkFeHotUpdate(uuid: String) =
    businessService.checkFeHotUpdate(uuid)
