package com.quadalio.aihomework.ui.mark

import app.core.ServiceLocator
import app.home.screenshot.MineNavigation
import app.user.UserManager
import com.quadalio.aihomework.data.database.Message
import com.quadalio.aihomework.data.database.MessageContent
import com.quadalio.aihomework.data.network.model.RequestEmailVerificationCodeResponse
import com.quadalio.aihomework.start.PhoneLaunch
import com.quadalio.aihomework.ui.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MarkFragmentTest {

    @After
    fun signOut() {
        UserManager.setUser(null)
        UserManager.getUserLiveData().value = null
    }

    @Test
    fun anAnswerTheUserMarkedShowsOnTheMarksPage() {
        val launch = PhoneLaunch().run()
        val sent = runBlocking { ServiceLocator.apiServices.sendEmailCode("pupil@example.com")!! }
        val code = (sent.data as RequestEmailVerificationCodeResponse).code
        val login = CoroutineScope(Dispatchers.Main).async { UserManager.loginWithEmail("pupil@example.com", code) }
        while (!login.isCompleted) launch.settle()

        // an answer of a chat, then marked as the chat page's bookmark does
        val uid = UserManager.getUidString()
        val dao = ServiceLocator.repository.messageDao
        runBlocking {
            withContext(Dispatchers.IO) {
                dao.insertMessages(listOf(
                    Message("q1", null, 0, 1, MessageContent.TextMessageContent("solve 2x = 8"), 200, 0, uid, "s1",
                        1, 1L, 1000, 0, 0, 0, null, null, null, 1),
                    Message("a1", null, 0, 1, MessageContent.TextMessageContent("x = 4"), 200, 0, "s1", uid,
                        1, 2L, 1000, 0, 0, 0, null, null, null, 0)))
                dao.updateMessageMarkByLocalId("a1", System.currentTimeMillis())
            }
        }

        val main = launch.top as MainActivity
        main.navigate(MineNavigation.openUserPage(0))
        launch.settle()
        val marks = main.currentFragment() as MarkFragment
        // the page tells the app it has loaded, and gets the marked answers
        marks.binding.markListWebView.onJsAction("core_pageInitiated", "{}", "cb")
        val end = System.currentTimeMillis() + 30_000
        var script: String? = null
        while (System.currentTimeMillis() < end) {
            launch.settle()
            script = shadowOf(marks.binding.markListWebView.systemWebView).lastEvaluatedJavascript
            if (script?.contains("addMessages") == true) break
            Thread.sleep(50)
        }
        assertTrue(script, script!!.startsWith("window.addMessages && window.addMessages("))
        assertTrue(script, script.contains("x = 4") && script.contains("\"a1\"") && !script.contains("solve 2x"))

        // loaded again, the page gets the marked answers once more, not each of them twice
        marks.binding.markListWebView.systemWebView.evaluateJavascript("", null)
        marks.binding.markListWebView.onJsAction("core_pageInitiated", "{}", "cb")
        launch.settleUntil("the answers sent again") {
            shadowOf(marks.binding.markListWebView.systemWebView).lastEvaluatedJavascript.contains("addMessages")
        }
        script = shadowOf(marks.binding.markListWebView.systemWebView).lastEvaluatedJavascript
        assertEquals(script, 1, Regex("\"a1\"").findAll(script!!).count())
    }

    @Test
    fun thePagesExitClosesTheMarksPage() {
        val launch = PhoneLaunch().run()
        val main = launch.top as MainActivity
        main.navigate(MineNavigation.openUserPage(0))
        launch.settle()
        val marks = main.currentFragment() as MarkFragment
        marks.binding.markListWebView.onJsAction("core_exit", "{}", "cb")
        launch.settleUntil("the marks page closed") { main.currentFragment() !is MarkFragment }
        launch.close()
    }
}
