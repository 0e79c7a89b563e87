package app.util

import java.security.MessageDigest

/** Checks of the config's optional number switches, and the hash that names saved pictures. */
object DeviceIdHelper {
    /** A switch the config leaves out or turns off. */
    @JvmStatic
    fun isNullOrZero(value: Int?): Boolean = value == null || value == 0

    /** The MD5 of [value] in hex. */
    @JvmStatic
    fun hash(value: String): String =
        MessageDigest.getInstance("MD5").digest(value.toByteArray()).joinToString("") { "%02x".format(it) }
}
