package app.device.info

/** What the requests tell the server of the device. */
object DeviceInfoHelper {

    /** The system's HTTP user agent (Android version and device model); empty when it has none. */
    @JvmStatic
    fun getUserAgent(): String = System.getProperty("http.agent").orEmpty()
}
