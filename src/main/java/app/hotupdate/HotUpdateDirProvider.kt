/*
 * Supplies, as a function, the feHotUpdate folder under the app cache directory, creating it when
 * absent.
 */
package app.hotupdate

import app.core.ServiceLocator
import java.io.File

object HotUpdateDirProvider : () -> File {
    override fun invoke(): File {
        val cacheDir = File(ServiceLocator.getAppContext().cacheDir, "feHotUpdate")
        if (!cacheDir.exists()) cacheDir.mkdirs()
        return cacheDir
    }
}
