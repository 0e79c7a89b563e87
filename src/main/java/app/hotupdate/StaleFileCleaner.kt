/*
 * Deletes every store-directory entry not named like keepFile. It returns null if listing fails,
 * otherwise Unit.
 */
package app.hotupdate

import app.file.deleteFile
import java.io.File

class StaleFileCleaner(private val keepFile: File?) {

    suspend fun clean(): Unit? {
        val files = FeHotUpdateManager.getStoreDir().listFiles() ?: return null
        val keepName = keepFile?.name ?: ""
        for (file in files) {
            if (file.name != keepName) {
                file.deleteFile()
            }
        }
        return Unit
    }
}
