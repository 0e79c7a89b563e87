package com.quadalio.aihomework.utils

import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.provider.Settings
import app.launch.AppPreferences
import com.quadalio.aihomework.start.PhoneLaunch
import com.quadalio.aihomework.ui.ad.AdsManager
import com.quadalio.aihomework.ui.floatcapture.service.CaptureService
import com.quadalio.aihomework.ui.videoanswer.VideoAnswerViewModel
import dialog.DialogUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.ReflectionHelpers
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class LocationUtilTest {

    private val launch = PhoneLaunch().run()
    private val activity = launch.top

    @After
    fun close() {
        DialogUtils.kv.clear()
        AppPreferences.latitude = ""
        AppPreferences.longitude = ""
        launch.close()
        launch.server.stop()
    }

    /** Runs [block] on the main thread, as the chat page calls its view model, turning the main looper until it ends. */
    private fun onMain(block: suspend () -> Unit) {
        val done = CoroutineScope(Dispatchers.Main).async { block() }
        while (!done.isCompleted) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        runBlocking { done.await() }
        launch.settle()
    }

    /** The user answers the system's location prompt; the prompt is then over, as when the system delivers it. */
    private fun answer(result: Int) {
        val asked = shadowOf(activity).lastRequestedPermission
        ReflectionHelpers.setField(activity, "mHasCurrentPermissionsRequest", false)
        @Suppress("DEPRECATION")
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(asked.requestedPermissions.size) { result })
        launch.settle()
    }

    /** A chat page tells its view model that an answer has rendered. */
    private fun answerRendered(vm: VideoAnswerViewModel) = onMain { vm.handleMessageRenderFinished(JSONObject()) }

    /**
     * An answer rendered asks the system for the location and shows the first location dialog; granted, the
     * phone's last fix is kept for the requests. Once the location is known, the next answer shows the second
     * dialog, and later answers none.
     */
    @Test
    fun aRenderedAnswerAsksForTheLocationWhichIsKeptOnceGranted() {
        // no location dialog shown yet, and no floating capture running (an earlier test's service is gone)
        DialogUtils.kv.clear()
        CaptureService.runningFlag = false
        val fix = Location(LocationManager.GPS_PROVIDER).apply { latitude = 48.5; longitude = 2.25 }
        shadowOf(activity.getSystemService(LocationManager::class.java)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix)
        val vm = VideoAnswerViewModel().apply { chatSessionId = "chat-location"; sceneId = "91" }
        onMain { vm.initialize() }

        answerRendered(vm)
        val asked = shadowOf(activity).lastRequestedPermission
        assertEquals(LocationUtil.FINE_LOCATION_PERMISSIONS.toList(), asked.requestedPermissions.toList())
        val first = ShadowDialog.getLatestDialog()
        assertTrue(first is AddWxLocationBottomDialog && first.isShowing)
        first.dismiss()
        // the floating capture's screen capture consent is asked too (notifications are allowed on this phone)
        assertEquals(DialogUtils.getMediaProjectionIntent(activity).component, shadowOf(activity).nextStartedActivityForResult.intent.component)

        shadowOf(activity.application).grantPermissions(*LocationUtil.FINE_LOCATION_PERMISSIONS)
        answer(PackageManager.PERMISSION_GRANTED)
        assertEquals("48.5" to "2.25", AppPreferences.latitude to AppPreferences.longitude)

        answerRendered(vm)
        val second = ShadowDialog.getLatestDialog()
        assertTrue(second is AddLocationAgainBottomDialog && second.isShowing)
        second.dismiss()
        answerRendered(vm)
        assertTrue(ShadowDialog.getLatestDialog() === second)
    }

    /** A location refused for good is remembered the first time; refused for good again, the app's settings page opens. */
    @Test
    fun aLocationRefusedForGoodTwiceOpensTheAppsSettings() {
        AppPreferences.deniedLocationPermissionForever = false
        val vm = VideoAnswerViewModel().apply { chatSessionId = "chat-location-refused"; sceneId = "91" }
        onMain { vm.initialize() }
        fun refuse() {
            answerRendered(vm)
            shadowOf(activity).clearNextStartedActivities()
            answer(PackageManager.PERMISSION_DENIED)
        }
        try {
            refuse()
            assertTrue(AppPreferences.deniedLocationPermissionForever)
            assertNull(shadowOf(activity).nextStartedActivity)
            refuse()
            assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(activity).nextStartedActivity?.action)
        } finally {
            AppPreferences.deniedLocationPermissionForever = false
            // leaving for the settings holds back the splash ad of the return
            AdsManager.banSplash(false)
        }
    }
}
