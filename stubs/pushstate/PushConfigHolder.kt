// Stands in for the push SDK's holder of its configuration (the push service cannot be had here).
package pushstate

import pushconfig.PushConfig

/** The configuration the push SDK runs with, once the app has set it. */
object PushConfigHolder {
    @JvmField
    var pushConfig: PushConfig? = null
}
