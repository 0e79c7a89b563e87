package app.hotupdate

import com.quadalio.aihomework.standin.StandInServerRule
import org.junit.Rule
import com.quadalio.aihomework.standin.StandInServer
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PendingUpdateApplierTest {

    @get:Rule
    val standIn = StandInServerRule()
    private val server get() = standIn.server

    @Before
    fun setUp() {
        FeHotUpdateManager.refreshHotUpdateFeModuleShaCache("")
    }

    private fun zipOf(vararg entries: Pair<String, String>): ByteArray {
        val bytes = ByteArrayOutputStream()
        ZipOutputStream(bytes).use { zip ->
            for ((name, text) in entries) {
                zip.putNextEntry(ZipEntry(name))
                zip.write(text.toByteArray())
                zip.closeEntry()
            }
        }
        return bytes.toByteArray()
    }

    @Test
    fun aModuleTheServerOffersIsDownloadedUnpackedAndRemembered() = runBlocking {
        server.uploads["fe1.zip"] = StandInServer.Upload("fe1.zip", "application/zip", zipOf("android/index.html" to "<p>module</p>"))
        server.feModule = "sha-new" to "fe1.zip"

        PendingUpdateApplier.apply()

        assertEquals("sha-new", FeHotUpdateManager.hotUpdateFeModuleShaCache)
        assertEquals("<p>module</p>", File(FeHotUpdateManager.getStoreDir(), "sha-new/index.html").readText())
        assertEquals(listOf("uuid" to FeHotUpdateManager.packageFeModuleSha), server.received
            .filter { it.path == "/mathai/fe/hotupdate" }.map { "uuid" to it.fields["uuid"] })
    }

    @Test
    fun aPageOpenedAfterTheUpdateComesFromTheUnpackedModule() = runBlocking {
        server.uploads["fe3.zip"] = StandInServer.Upload("fe3.zip", "application/zip", zipOf("android/summary/index.html" to "<p>page</p>"))
        server.feModule = "sha-page" to "fe3.zip"
        FeHotUpdateManager.feHotUpdatePath = null

        PendingUpdateApplier.apply()

        assertEquals("file://${FeHotUpdateManager.getStoreDir().canonicalPath}/sha-page/summary/index.html",
            FeRouterHelper.getOpenWebUrl("summary"))
    }

    @Test
    fun aZipWithoutTheAndroidFolderIsNotTaken() {
        val zip = File(FeHotUpdateManager.getStoreDir(), "fe2.zip")
        zip.writeBytes(zipOf("ios/index.html" to "<p>module</p>"))

        assertNull(FeHotUpdateManager.unzipFeModule(zip, "sha-ios"))
        assertEquals(false, File(FeHotUpdateManager.getStoreDir(), "sha-ios").exists())
    }
}
