package com.quadalio.aihomework.ui.mine

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.navigation.NavDirections
import app.command.NavigateAction
import app.dialogs.SelectGradeUtils
import app.dialogs.SubscribeOptions
import app.core.ServiceLocator
import app.mine.MineHistoryEntry
import app.mine.MineRateUsEntry
import app.mine.MineDivider
import app.mine.MineMarksEntry
import app.mine.MineViewModel
import app.user.UserManager
import com.quadalio.aihomework.R
import com.quadalio.aihomework.data.network.model.RequestEmailVerificationCodeResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import com.quadalio.aihomework.start.PhoneLaunch
import com.quadalio.aihomework.ui.ad.AdsManager
import com.quadalio.aihomework.ui.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MineFragmentTest {

    @After
    fun signOut() {
        UserManager.setUser(null)
        UserManager.setUss("")
        UserManager.getUserLiveData().value = null
    }

    private fun openMineTab(launch: PhoneLaunch): MineFragment {
        val home = (launch.top as MainActivity).homeFragment()!!
        home.binding.bottomView.getChildAt(3).performClick()
        launch.settle()
        return home.getCurrentFragment() as MineFragment
    }

    /** Signs in through the server by e-mail, on the main thread as the login page does. */
    private fun signIn(launch: PhoneLaunch) {
        val sent = runBlocking { ServiceLocator.apiServices.sendEmailCode("pupil@example.com")!! }
        val code = (sent.data as RequestEmailVerificationCodeResponse).code
        val login = CoroutineScope(Dispatchers.Main).async { UserManager.loginWithEmail("pupil@example.com", code) }
        while (!login.isCompleted) launch.settle()
    }

    @Test
    fun theMineTabShowsTheSignedInUserAndItsEntries() {
        val launch = PhoneLaunch().run()
        signIn(launch)
        val mine = openMineTab(launch)

        assertEquals("user${UserManager.getUser()!!.uid}", mine.binding.tv.text.toString())
        assertEquals(View.VISIBLE, mine.binding.mineModifyNickname.visibility)
        val rows = mine.binding.recyclerview
        assertEquals(mine.getViewModel().items.size, rows.adapter!!.itemCount)
        val title = rows.getChildAt(0).findViewById<android.widget.TextView>(R.id.item_mine_title)
        assertEquals(launch.top.getString(R.string.app_link_target_c_string), title!!.text.toString())
        // the divider between the groups is a plain space, no empty row
        val divider = rows.getChildAt(mine.getViewModel().items.indexOf(MineDivider.INSTANCE))
        assertTrue(divider.findViewById<View>(R.id.item_mine_title) == null)
        // the tab's refresh of the user may still be on its way; closing the app drops it, so that
        // its answer does not sign the user back in after this test signs out
        launch.close()
    }

    @Test
    fun signedOutTheTabAsksToSignInAndItsEntriesOpenTheLoginPage() {
        val launch = PhoneLaunch().run()
        val mine = openMineTab(launch)
        assertEquals(launch.top.getString(R.string.no_login), mine.binding.tv.text.toString())

        val model = MineViewModel(ServiceLocator.apiServices)
        model.bindTarget(View(launch.top), MineHistoryEntry.INSTANCE) {}
        model.bindTarget(View(launch.top), MineMarksEntry.INSTANCE) {}
        val sent = model.takeActions().map { (it as NavigateAction).directions }
        assertEquals(listOf("4", "5"), sent.map { it.arguments.getString("from") })
        assertEquals(R.id.action_global_login_fragment, sent[0].actionId)
    }

    @Test
    fun signedInTheMarksEntryOpensTheMarksPage() {
        val launch = PhoneLaunch().run()
        val model = MineViewModel(ServiceLocator.apiServices)
        model.isLogin.set(true)
        model.bindTarget(View(launch.top), MineMarksEntry.INSTANCE) {}
        val marks: NavDirections = (model.takeActions().single() as NavigateAction).directions
        assertEquals(R.id.action_home_fragment_to_mark_fragment, marks.actionId)
        assertEquals("mark", marks.arguments.getString("type"))
    }

    @Test
    fun aTapOnTheNameInTheBarOpensTheLoginPageAndATapOnTheAvatarRefreshesTheUser() {
        signOut()
        val launch = PhoneLaunch().run()
        val mine = openMineTab(launch)
        val main = launch.top as MainActivity

        launch.tap(mine.binding.tv)
        assertEquals(R.id.login_fragment, main.navController!!.currentDestination!!.id)
        main.navController!!.popBackStack()
        launch.settle()

        launch.server.received.clear()
        launch.tap((mine.binding.mineAvatar.parent as ViewGroup).getChildAt(1))
        val end = System.currentTimeMillis() + 30_000
        while (launch.server.received.none { it.path == "/mathai/user/info" } && System.currentTimeMillis() < end) launch.settle()
        assertTrue(launch.server.received.any { it.path == "/mathai/user/info" })
    }

    @Test
    fun theRateEntryOpensTheAppsStorePage() {
        val launch = PhoneLaunch().run()
        MineViewModel(ServiceLocator.apiServices).bindTarget(View(launch.top), MineRateUsEntry.INSTANCE) {}
        val store = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals("play.google.com", store.data!!.host)
        // leaving for the store holds back the next splash ad; the next test's app starts afresh
        AdsManager.banSplash(false)
    }

    @Test
    fun aGradePickedFromTheGradeChoiceReachesTheServerAndShowsOnTheTab() {
        val launch = PhoneLaunch().run()
        val mine = openMineTab(launch)
        mine.binding.mineModifyGrade.performClick()
        launch.settle()
        val grade = SubscribeOptions.buildOptions().first()
        val row = SelectGradeUtils.gradeDialog!!.findViewById<ViewGroup>(R.id.select_grade_list)!!
            .children.first { (it as TextView).text == grade.name }
        launch.server.received.clear()
        launch.tap(row)

        launch.settleUntil("the grade sent") {
            launch.server.received.any { it.path == "/mathai/user/setgrade" && it.fields["gradeCode"] == "${grade.id}" }
        }
        assertEquals(grade.name, mine.binding.mineModifyGrade.text.toString())
        assertEquals(launch.top.getString(R.string.function_adapter_string), ShadowToast.getTextOfLatestToast())
        assertNull(SelectGradeUtils.gradeDialog)

        // closed again with no pick, the grade stays where it is
        launch.server.received.clear()
        mine.binding.mineModifyGrade.performClick()
        launch.settle()
        launch.tap(SelectGradeUtils.gradeDialog!!.findViewById(R.id.select_grade_close)!!)
        assertNull(SelectGradeUtils.gradeDialog)
        assertEquals(launch.top.getString(R.string.function_adapter_string_2), ShadowToast.getTextOfLatestToast())
        assertTrue(launch.server.received.none { it.path == "/mathai/user/setgrade" })
    }
}
