package com.quadalio.aihomework.ui

import android.content.Intent
import android.net.Uri
import app.camera5.MainCameraFragment
import app.hotupdate.events.PushUtils
import com.quadalio.aihomework.start.PhoneLaunch
import com.quadalio.aihomework.ui.mine.MineFragment
import com.quadalio.aihomework.ui.web.WebFragment
import com.quadalio.aihomework.utils.WebViewPool
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DeepLinkTest {

    @Test
    fun aLinkTheAppIsOpenedWithShowsThePageItNames() {
        val link = "zyb://h5-chat-atp-global/page/pages/subscription-center/index?from=push"
        val launch = PhoneLaunch(PhoneLaunch.launcherIntent().setData(Uri.parse(link)).setAction(Intent.ACTION_VIEW)).run()
        try {
            val page = (launch.top as MainActivity).currentFragment() as WebFragment
            assertTrue(page.webUrl!!, page.webUrl!!.contains("subscription-center") && page.webUrl!!.contains("?from=push"))
        } finally {
            launch.close()
            launch.server.stop()
            WebViewPool.cachedViews.clear()
            WebViewPool.busyViews.clear()
        }
    }

    @Test
    fun anAppLinkOpensTheHomeTabItNamesAlone() {
        val launch = PhoneLaunch(PhoneLaunch.launcherIntent().setData(Uri.parse("app://qai/mine")).setAction(Intent.ACTION_VIEW)).run()
        try {
            launch.settleUntil("the mine tab") { launch.visibleFragments().any { it is MineFragment } }
            assertFalse(launch.visibleFragments().any { it is MainCameraFragment })
        } finally {
            // closed, its home screen no longer hears the links of later tests
            launch.close()
            launch.server.stop()
        }
    }

    @Test
    fun aLinkTheAppDoesNotKnowReachesTheOneMainScreenWhileTheAppRuns() {
        val launch = PhoneLaunch().run()
        try {
            val main = launch.top as MainActivity
            // a push's tap, which the push service hands the app
            PushUtils.onClickPush(RuntimeEnvironment.getApplication(), "garbage://nothing", "", "", "", true)
            launch.run()
            assertSame(main, launch.activities.filterIsInstance<MainActivity>().single())
            assertSame(main, launch.top)
            assertNotNull(main.savedIntent)
        } finally {
            launch.close()
            launch.server.stop()
        }
    }
}
