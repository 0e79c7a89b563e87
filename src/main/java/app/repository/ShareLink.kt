/*
 * Requests a share link: invoke sends shareId, token, then shareType, which is declared first but
 * sent last.
 */
package app.repository

class ShareLink(
    private val shareType: Int,
    private val services: NetworkRepository,
    private val shareId: String,
    private val token: String,
) {
    suspend operator fun invoke() =
        services.businessService.getShareLink(shareId, token, shareType)
}
