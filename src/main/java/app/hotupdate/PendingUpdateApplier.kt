package app.hotupdate

import app.file.deleteFile

object PendingUpdateApplier {

    suspend fun apply() {
        val dir = FeHotUpdateManager.cacheDir
        if (dir != null) {
            FeHotUpdateManager.launchUnzip(dir)
        }
        val targetSha = FeHotUpdateManager.getHotUpdateFeModuleShaCache2()
            .ifBlank { FeHotUpdateManager.packageFeModuleSha }
        if (!targetSha.isBlank()) {
            val (sha, zipFile) = FeHotUpdateManager.downloadFeZip(targetSha)
            if (sha.isNotBlank() && zipFile != null) {
                FeHotUpdateManager.unzipFeModule(zipFile, sha)?.also {
                    FeHotUpdateManager.updateShaCache(sha)
                    zipFile.deleteFile()
                }
            }
        }
    }
}
