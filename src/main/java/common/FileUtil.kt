package common

import java.io.File

/** Reads a whole file. */
object FileUtil {
    fun readBytes(path: String): ByteArray = File(path).readBytes()
}
