// Stands in for the push SDK's registration with the push service, which cannot be had here.
package pushregistrar

import android.app.Application
import android.util.Log

/** Registers the app for push messages; there is no push service, so no token ever comes. */
class PushRegistrar(private val mode: Int) {

    var registered = false
        private set

    fun register(app: Application) {
        registered = true
        Log.i("PushRegistrar", "no push service: ${app.packageName} gets no push token (mode $mode)")
    }
}
