package app.util

/** Checks of the config's optional number switches. */
object DeviceIdHelper {
    /** A switch the config leaves out or turns off. */
    @JvmStatic
    fun isNullOrZero(value: Int?): Boolean = value == null || value == 0
}
