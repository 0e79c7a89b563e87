package common

import com.syronix.baseutil.BaseUtilConfig
import java.io.File

/** Reads a whole file; a file that cannot be read gives no bytes. */
object FileUtil {
    fun readBytes(path: String): ByteArray = BaseUtilConfig.readFileBytes(File(path)) ?: ByteArray(0)
}
