package app.core

import com.quadalio.aihomework.standin.StandInServerRule
import org.junit.Rule
import com.dradenor.adid.Md5Utils
import okhttp3.FormBody
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ParamsSignInterceptorTest {

    @get:Rule
    val standIn = StandInServerRule()
    private val server get() = standIn.server

    private fun post(path: String, vararg fields: Pair<String, String>): Map<String, String> {
        val body = FormBody.Builder().apply { fields.forEach { add(it.first, it.second) } }.build()
        ServiceLocator.okHttpClient.newCall(Request.Builder().url(server.baseUrl + path).post(body).build())
            .execute().close()
        return server.received.last { it.path == path }.fields
    }

    @Test
    fun formPostCarriesCommonParamsAndTheirSign() {
        val fields = post("/session/submit/sendemailcode", "email" to "pupil@example.com")

        assertEquals("pupil@example.com", fields["email"])
        assertEquals("aihomework", fields["appId"])
        assertEquals("0", fields["hasMoney"])
        // the sign is the MD5 of every other parameter, in the order sent
        val signed = fields.filterKeys { it != "sign" }.map { "${it.key}=${it.value}" }.joinToString("&")
        assertEquals(Md5Utils.md5(signed), fields["sign"])
    }

    @Test
    fun antispamRequestGoesUnsigned() {
        val fields = post("/pluto/app/antispam", "data" to "x")

        assertEquals("aihomework", fields["appId"])
        assertFalse(fields.containsKey("sign"))
    }
}
