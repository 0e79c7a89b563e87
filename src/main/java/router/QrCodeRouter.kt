package router

import app.hotupdate.FeRouterHelper

/** Opens what a scanned QR code holds: a web link or an in-app zyb:// link. */
object QrCodeRouter {
    fun open(content: String) {
        FeRouterHelper.openWebPage(content)
    }
}
