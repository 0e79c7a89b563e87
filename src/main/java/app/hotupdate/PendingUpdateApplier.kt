/*
 * First unzips whatever is pending in the cache directory. It then downloads the zip for the
 * cached sha, or the packaged sha if none is cached. The sha is recorded and the zip deleted only
 * when unzipping returns non-null.
 */
package app.hotupdate

object PendingUpdateApplier {

    suspend fun apply() {
        val dir = FeHotUpdateManager.cacheDir
        if (dir != null) {
            FeHotUpdateManager.launchUnzip(dir)
        }
        val targetSha = FeHotUpdateManager.hotUpdateFeModuleShaCache
            .ifBlank { FeHotUpdateManager.packageFeModuleSha }
        if (!targetSha.isBlank()) {
            val (sha, zipFile) = FeHotUpdateManager.downloadFeZip(targetSha)
            if (sha.isNotBlank() && zipFile != null) {
                FeHotUpdateManager.unzipFeModule(zipFile, sha)?.also {
                    FeHotUpdateManager.refreshHotUpdateFeModuleShaCache(sha)
                    zipFile.delete()
                }
            }
        }
    }
}
