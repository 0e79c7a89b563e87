package app.download

import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Response

@RunWith(RobolectricTestRunner::class)
class DownloadFlowBlockTest {

    @get:Rule
    val folder = TemporaryFolder()

    private fun download(md5: String): List<Any> = runBlocking {
        val builder = DownloadBuilder(folder.root.absolutePath, "https://example.test/module.zip", "module.zip")
        builder.fileMd5 = md5
        flow { downloadFlowBlock(Response.success("hello".toByteArray().toResponseBody()), builder) }.toList()
    }

    @Test
    fun aDownloadIsKeptWhenItsMd5Matches() {
        val last = download("5d41402abc4b2a76b9719d911017c592").last()
        assertTrue(last is FileResult)
        assertEquals("hello", (last as FileResult).file.readText())
    }

    @Test
    fun aFileAlreadyDownloadedIsNotFetchedAgain() {
        folder.root.resolve("module.zip").writeText("hello")
        assertTrue(download("5d41402abc4b2a76b9719d911017c592").single() is FileResult)
    }

    @Test
    fun aDownloadWithAnotherMd5IsAnError() {
        val last = download("00000000000000000000000000000000").last()
        assertEquals("MD5校验失败", (last as ErrorResult).errStr)
    }
}
