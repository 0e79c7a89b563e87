package app.util

import globals.AppGlobals
import java.io.File

/**
 * The app's folders. Each one lies under the app's own storage: the evictable ones under the
 * cache folder (the system may clear them), the others under the files folder. A folder is made
 * when it is first asked for.
 */
enum class StorageDirs(val dirName: String, val evictable: Boolean) {
    TEMP("temp", true),
    CACHE_DIR("cache", true),
    IMAGE("image", false),
    PHOTO("photo", false),
    CAPTURE("capture", false),
    CROP("crop", false),
    FILES("files", false),
    LOG("log", false),
    TMP1_UNEVICTABLE("tmp1", false);

    fun directory(): File = getDir(this)

    fun toDirectory(): File = directory()

    companion object {
        @JvmField
        val logDir = LOG

        @JvmField
        val cropDir = CROP

        @JvmStatic
        fun getDir(type: StorageDirs): File {
            val app = AppGlobals.application
            val root = if (type.evictable) app.cacheDir else app.filesDir
            return ensureDir(File(root, type.dirName))
        }

        @JvmStatic
        fun getDirectory(type: StorageDirs): File = getDir(type)

        @JvmStatic
        fun resolveDir(type: StorageDirs): File = getDir(type)

        @JvmStatic
        fun getTempDir(type: StorageDirs): File = getDir(type)

        @JvmStatic
        fun getImageDir(): File = getDir(IMAGE)
    }
}

fun getStorageDir(type: StorageDirs): File = StorageDirs.getDir(type)

/** Makes [dir] (and its parents) if it is missing, and gives it back. */
fun ensureDir(dir: File): File {
    if (!dir.isDirectory) dir.mkdirs()
    return dir
}
