/*
 * Fetches one page of the shortcut list, passing shortcutType by name and page and pageSize by
 * position.
 */
package app.repository

class ShortcutList(
    private val services: NetworkRepository,
    private val page: Int,
    private val pageSize: Int,
    private val shortcutType: String,
) {
    suspend operator fun invoke() =
        services.businessService.getShortcutList(page, pageSize, shortcutType = shortcutType)
}
