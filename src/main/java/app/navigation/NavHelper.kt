package app.navigation

import app.hotupdate.events.PushUtils
import globals.AppGlobals

/** Opens a link kept for later (as a push's or a page's link is routed) over the current activity; an empty one opens nothing. */
object NavHelper {
    @JvmStatic
    fun process(link: String) {
        if (link.isEmpty()) return
        val activity = AppGlobals.currentActivity ?: return
        PushUtils.buildPushIntent(activity, link, true)?.let { activity.startActivity(it) }
    }
}
