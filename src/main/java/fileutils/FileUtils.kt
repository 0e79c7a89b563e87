package fileutils

import java.io.File
import java.io.IOException
import java.net.URL
import java.util.zip.ZipInputStream

/** The last segment of the URL's path as it stands in the URL, e.g. "fe%20module.zip". */
val URL.encodedFileName: String
    get() = path.substringAfterLast('/')

/** Unpacks this zip into targetDir, keeping the folders of its entries. */
fun File.unzip(targetDir: File) {
    ZipInputStream(inputStream().buffered()).use { zip ->
        var entry = zip.nextEntry
        while (entry != null) {
            val out = File(targetDir, entry.name)
            if (!out.canonicalFile.toPath().startsWith(targetDir.canonicalFile.toPath())) {
                throw IOException("Entry is outside the target directory: ${entry.name}")
            }
            if (entry.isDirectory) {
                out.mkdirs()
            } else {
                out.parentFile?.mkdirs()
                out.outputStream().use { zip.copyTo(it) }
            }
            entry = zip.nextEntry
        }
    }
}
