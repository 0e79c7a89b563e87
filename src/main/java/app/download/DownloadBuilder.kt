package app.download

import android.text.TextUtils
import java.io.File
import java.math.BigInteger
import java.security.MessageDigest

class DownloadBuilder(val storePath: String, var downloadUrl: String, var fileName: String) : Comparable<Any> {
    var fileMd5: String = ""

    val md5: String
        get() {
            var md5 = fileMd5
            // An empty fileMd5 gives a key from the URL: the hex MD5 of its bytes, padded on the
            // left to 32 characters.
            if (TextUtils.isEmpty(md5)) {
                //从url中取md5
                md5 = BigInteger(1, MessageDigest.getInstance("MD5").digest(downloadUrl.toByteArray())).toString(16).padStart(32, '0')
            }
            return md5
        }
    /**
     * Building this has side effects: it creates the directory and, when missing, the target file;
     * an existing file is kept so that a finished download can be taken as it is.
     */
    val storeFile: File = File(storePath).apply {
        if (!exists()) {
            mkdirs()
        }
    }.let {
        File(it, fileName).also {
            if (!it.exists()) {
                it.createNewFile()
            }
        }
    }

    override fun compareTo(other: Any): Int {
        // Compares md5 strings ignoring case; throws ClassCastException if other is not a
        // DownloadBuilder.
        return md5.compareTo(((other) as DownloadBuilder).md5, true)
    }

    override fun toString(): String {
        return "DownloadBuilder(downloadUrl='$downloadUrl', \nfileName='$fileName', \nfileMd5='$fileMd5', \nstorePath='$storePath', \nstoreFile=$storeFile, \n)"
    }
}
