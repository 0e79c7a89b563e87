package orientation

import android.content.res.Configuration

/** The device's orientation as the camera last saw it, and the kind of device (1 phone, 2 pad). */
object CameraOrientation {
    var orientation = 0
        private set
    var deviceType = 1
        private set

    fun setOrientation(degrees: Int) {
        orientation = degrees
    }

    fun setDeviceType(type: Int) {
        deviceType = type
    }

    /** The screen orientation the camera takes pictures in: landscape on a pad, portrait on a phone. */
    fun getScreenOrientation(): Int =
        if (deviceType == 2) Configuration.ORIENTATION_LANDSCAPE else Configuration.ORIENTATION_PORTRAIT
}
