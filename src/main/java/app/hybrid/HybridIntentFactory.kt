package app.hybrid

import android.content.Context
import android.content.Intent
import app.hotupdate.events.PushUtils

/** Intents that open a link of a resource position. */
object HybridIntentFactory {

    /**
     * Routes [url] as the app routes any link it is handed (PushUtils.buildPushIntent): a zyb or
     * trusted link opens in the web page, another web link comes back as the system viewer's
     * intent; null for a blank link. [showTitle] is the title bar the in-app page would show.
     */
    fun createIntent(context: Context, url: String, showTitle: Boolean): Intent? =
        PushUtils.buildPushIntent(context, url, false)
}
