// Smallest version of src/main/java/com/syronix/baseutil/BaseUtilConfig.kt (the shared helpers, which wait on the web
// container, host, session and login classes of other parts): the file MD5 that downloads check and the file writer of
// the launch-time tracker; goes when that file is built.
package com.syronix.baseutil

import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.math.BigInteger
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

object BaseUtilConfig {

    fun getFileMd5(file: File): String? {
        val digest = try {
            MessageDigest.getInstance("MD5")
        } catch (e: NoSuchAlgorithmException) {
            return null
        }
        val fis = try {
            FileInputStream(file)
        } catch (e: FileNotFoundException) {
            return null
        }
        val buffer = ByteArray(8192)
        var len: Int
        try {
            while (fis.read(buffer).also { len = it } > 0) {
                digest.update(buffer, 0, len)
            }
            return String.format("%32s", BigInteger(1, digest.digest()).toString(16)).replace(' ', '0')
        } catch (e: IOException) {
            throw RuntimeException("Unable to process file for MD5", e)
        } finally {
            try {
                fis.close()
            } catch (e: IOException) {
                // Ignore
            }
        }
    }

    /** Writes [content] to the file at [path], after what it holds when [append]. */
    @JvmStatic
    fun writeStringToFile(path: String, content: String, append: Boolean) {
        val file = File(path)
        file.parentFile?.mkdirs()
        if (append) file.appendText(content) else file.writeText(content)
    }
}
