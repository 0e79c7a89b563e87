// Stands in for the ad part's app/adinit/AdLauncher (the app's ad entry over the ad SDKs), until that part brings it in.
package app.adinit

import android.content.Context

/** Loads no ad: the hot-start splash ad preload is taken and nothing is fetched. */
object AdLauncher {

    fun preloadHotLaunchAd(context: Context) {
    }
}
