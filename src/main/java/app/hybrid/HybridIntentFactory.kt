package app.hybrid

import android.content.Context
import android.content.Intent
import android.net.Uri

/** Intents that open a link of a resource position. */
object HybridIntentFactory {

    /**
     * A view intent for [url], which the system hands to the app that opens it; null for a blank
     * link. [showTitle] is the title bar the in-app page would show, which a view intent has none of.
     */
    fun createIntent(context: Context, url: String, showTitle: Boolean): Intent? {
        if (url.isBlank()) return null
        return Intent(Intent.ACTION_VIEW, Uri.parse(url))
    }
}
