/*
 * Forwards the VIP migration token to businessService and returns its response unchanged.
 */
package app.repository

import com.quadalio.aihomework.data.network.model.Response

suspend fun NetworkRepository.confirmVipMigration(token: String): Response<*> {
    return businessService.confirmMigrateVip(token)
}
