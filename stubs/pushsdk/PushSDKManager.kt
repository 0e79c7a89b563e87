// Stands in for the push SDK's manager (the push service cannot be had here).
package pushsdk

import pushstate.PushConfigHolder

/** The push SDK's manager; there is one once the app has configured the SDK (PushConfigHolder). */
class PushSDKManager private constructor() {
    companion object {
        private val manager = PushSDKManager()

        @JvmStatic
        val instance: PushSDKManager?
            get() = if (PushConfigHolder.pushConfig != null) manager else null
    }
}
