/*
 * Fetches a front-end module update check, downloads the zip it points to into a store directory,
 * and unpacks the zip's android folder into a folder named after the update's sha. downloadFeZip
 * validates the response, collects download statuses while logging them and sending stats, and
 * returns the sha with the zip file; that pair matches unzipFeModule's parameters.
 * refreshHotUpdateFeModuleShaCache persists an accepted sha, and launchUnzip prunes old folders
 * from a directory.
 */
package app.hotupdate

import android.content.Context
import app.chat.LogUtil2
import app.core.ServiceLocator
import app.download.DownloadBuilder
import app.download.DownloadStatus
import app.download.collect2
import app.hotupdate.events.ShufaStats
import com.quadalio.aihomework.data.network.model.CheckFeHotUpdateResponse
import com.quadalio.aihomework.data.preference.PreferenceModel
import fileutils.encodedFileName
import fileutils.unzip
import java.io.File
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * FE模块热更新管理器
 *
 * 管理FE热更新文件的加载逻辑
 */
object FeHotUpdateManager : PreferenceModel {

    private const val TAG = "FeHotUpdateManager"
    /**
     * Persisted through the preference delegate under LAST_FE_HOT_UPDATE_SHA with an empty
     * default; declaring that key further down works because const values are compile-time
     * constants.
     */
    var hotUpdateFeModuleShaCache by preference(LAST_FE_HOT_UPDATE_SHA, "")
    const val packageFeModuleSha = "b6b09108535e7805fc6f99482cb058c529b4e591"
    /**
     * Renames the JVM getter of this lazy property so it does not clash with the JVM signature of
     * the getStoreDir() function.
     */
    @get:JvmName("storeDirLazy")
    private val storeDir by lazy {
        HotUpdateDirProvider()
    }
    /**
     * Set to the downloaded zip's parent directory on Done and reset to null on Intercept.
     */
    var cacheDir: File? = null
    /** The hot-update folder as a file URL, worked out once by FeRouterHelper. */
    var feHotUpdatePath: String? = null
    var cachedSha: String? = null
    private var downloading: Boolean = false

    /**
     * 清理 hotUpdate 开头的文件夹以及 uuid 以外的文件夹
     */
    private class StaleFileCleaner(private val file: File) {
        /**
         * Together the two branches delete every subdirectory except one named exactly uuid; plain
         * files are left alone, and a null listing (missing path or not a directory) does nothing.
         */
        fun execute() {
            val content = file.listFiles()
            content?.forEach { fileItem ->
                // 1. 里面如果有hotUpdate开头的文件夹，删除
                if (fileItem.isDirectory && fileItem.name.startsWith("hotUpdate")) {
                    fileItem.deleteRecursively()
                } else if (fileItem.isDirectory && fileItem.name != "uuid") {
                    fileItem.deleteRecursively()
                }
            }
        }
    }

    /**
     * Runs the cleanup on the IO dispatcher and returns once the directory has been pruned.
     */
    suspend fun launchUnzip(file: File) = withContext(Dispatchers.IO) {
        StaleFileCleaner(file).execute()
    }

    private const val LAST_FE_HOT_UPDATE_SHA = "LAST_FE_HOT_UPDATE_SHA"

    suspend fun downloadFeZip(url: String): Pair<String, File?> {
        val response = ServiceLocator.getApiServices().fetchFeHotUpdate(url)
        LogUtil2.f(TAG, "downloadFeZip. checkFeHotUpdate = $response")
        // Every rejection returns an empty sha with a null file, the same result as a download
        // that never reaches Done.
        if (response == null || !response.success) {
            LogUtil2.f(TAG, "req failed")
            return "" to null
        }
        if ((response.data as CheckFeHotUpdateResponse).oSSFileURL == null ||
            (response.data as CheckFeHotUpdateResponse).sha == null
        ) {
            LogUtil2.f(TAG, "null = ${response.data}")
            return "" to null
        }
        if ((response.data as CheckFeHotUpdateResponse).oSSFileURL!!.isBlank() ||
            (response.data as CheckFeHotUpdateResponse).sha!!.isBlank()
        ) {
            LogUtil2.f(TAG, "blank = ${response.data}")
            return "" to null
        }

        var feModuleZipFile: File? = null
        // 避免未赋值报错，随意给一个值
        var sha: String = ""

        val url = URL((response.data as CheckFeHotUpdateResponse).oSSFileURL)
        // Saves into the canonical store directory under a file name derived from the URL by
        // encodedFileName.
        val downloader = DownloadBuilder(getStoreDir().canonicalPath, url.toString(), url.encodedFileName)
        downloader.collect2 {
            when (it) {
                is DownloadStatus.Progress -> {
                    LogUtil2.f(TAG, "download progress - ${it.progress}%")

                }

                is DownloadStatus.Error -> {
                    LogUtil2.f(TAG, "download error ${it.throwable.message}")
                    ShufaStats.emitDownloadErrorEvent("${it.throwable.message}")
                }

                is DownloadStatus.Done -> {
                    LogUtil2.f(TAG, "download complete，total size = ${it.totalSize}")
                    // Only the Done status sets the returned file and sha, so any other ending
                    // leaves the result as an empty sha and null.
                    feModuleZipFile = it.savePath
                    cacheDir = it.savePath.parentFile
                    cachedSha = (response.data as CheckFeHotUpdateResponse).sha
                    sha = (response.data as CheckFeHotUpdateResponse).sha!!
                }

                is DownloadStatus.Cancel -> {
                    LogUtil2.f(TAG, "download cancel")
                    ShufaStats.emitDownloadCancelEvent("${it.cause.message}")
                }

                DownloadStatus.Start -> {
                    downloading = true
                    LogUtil2.f(TAG, "download start")
                    ShufaStats.emitDownloadStartEvent()
                }

                DownloadStatus.Intercept -> {
                    cacheDir = null
                    LogUtil2.f(TAG, "download intercept")
                }
            }
        }
        return sha to feModuleZipFile
    }

    // todo 解压过程中，在矫正完之前如果打开新页面，如何保证加载列表不出错？
    fun unzipFeModule(feModuleZipFile: File, sha: String): File? {
        return runCatching {
            // For example, a zip named pkg.v2.zip unpacks into storeDir/pkg.v2, and its android
            // subfolder is then renamed to storeDir/<sha>.
            val unzippedFolderName = feModuleZipFile.name.substringBeforeLast(".")
            val fileName = File(getStoreDir(), unzippedFolderName)
            feModuleZipFile.unzip(fileName)
            val hashPath = File(fileName, "android")
            if (!fileName.exists() || !hashPath.exists()) {
                LogUtil2.f(TAG, "unzip folder not exists")
                // runCatching is inline, so this return leaves unzipFeModule directly with null
                // and skips the failure log.
                return null
            }

            val targetFile = File(getStoreDir(), sha)
            if (!hashPath.renameTo(targetFile) || !targetFile.exists()) {
                return null
            }
            targetFile
        }.onFailure {
            LogUtil2.f(TAG, "unzip failed: ${it.message}")
        }.getOrNull()
    }

    fun getStoreDir(): File {
        return storeDir
    }

    fun refreshHotUpdateFeModuleShaCache(newSha: String) {
        hotUpdateFeModuleShaCache = newSha
        LogUtil2.f(
            TAG,
            "refreshHotUpdateFeModuleShaCache. newSha = $hotUpdateFeModuleShaCache. packageFeModuleSha = $packageFeModuleSha"
        )
    }

    override val context: Context
        get() = ServiceLocator.getApplication()
}
