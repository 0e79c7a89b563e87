package app.hotupdate

import app.core.getAppContext
import java.io.File

object HotUpdateDirProvider : () -> File {
    override fun invoke(): File {
        val cacheDir = File(getAppContext().cacheDir, "feHotUpdate")
        if (!cacheDir.exists()) cacheDir.mkdirs()
        return cacheDir
    }
}
