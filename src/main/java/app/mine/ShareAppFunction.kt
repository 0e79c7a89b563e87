/*
 * Opens one community link when invoked, chosen by variant: 0, 1 and 2 each map to their own
 * CommunityLinks call, and any other value, negative ones included, goes to the last branch.
 */
package app.mine

class ShareAppFunction(
    private val links: CommunityLinks,
    private val variant: Int
) : Function0<Unit> {

    override operator fun invoke() = openApp()

    private fun openApp() {
        when (variant) {
            0 -> CommunityLinks.openWhatsApp()
            1 -> CommunityLinks.openZalo()
            2 -> CommunityLinks.openDiscord()
            else -> CommunityLinks.openFacebook()
        }
    }
}
