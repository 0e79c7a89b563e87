package com.quadalio.aihomework.core.hybrid

import android.os.Environment
import com.baidu.homework.common.ui.widget.JsCallback
import com.quadalio.aihomework.standin.StandInServer
import com.quadalio.aihomework.start.PhoneLaunch
import java.io.File
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ExportEssayActionTest {

    /**
     * An essay page's core_downloadDocFile: the server's document of the essay is saved in Downloads
     * and the page hears "success"; an essay the server does not know ends in "fail".
     */
    @Test
    fun anEssayIsSavedAsADocument() {
        val launch = PhoneLaunch().run()
        val essay = "My summer holiday was spent by the sea."
        launch.server.chats["essays"] = mutableListOf(StandInServer.ChatMessage("reply1", "ask1", "essays", 0, essay))
        val downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
        fun export(replyMsgId: String): JSONObject? {
            var answer: JSONObject? = null
            val page = object : JsCallback(null, "onExport") {
                override fun call(jsonObject: JSONObject?) {
                    answer = jsonObject
                }
            }
            ExportEssayAction().onAction(launch.top, JSONObject().put("askMsgId", "ask1").put("replyMsgId", replyMsgId), page)
            launch.settleUntil("the page's answer") { answer != null }
            return answer
        }

        assertEquals("success", export("reply1")!!.getString("status"))
        assertEquals(essay, downloads.listFiles { f: File -> f.name.startsWith("essay_") }!!.single().readText())
        assertEquals("fail", export("none")!!.getString("status"))
        launch.close()
    }
}
