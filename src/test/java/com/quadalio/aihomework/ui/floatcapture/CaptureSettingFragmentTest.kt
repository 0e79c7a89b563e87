package com.quadalio.aihomework.ui.floatcapture

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.projection.MediaProjectionManager
import android.provider.Settings
import android.view.View
import com.airbnb.lottie.LottieCompositionFactory
import app.launch.AppPreferences
import com.quadalio.aihomework.MainDirections
import com.quadalio.aihomework.start.PhoneLaunch
import com.quadalio.aihomework.ui.MainActivity
import com.quadalio.aihomework.ui.floatcapture.activity.CaptureSettingFragment
import com.quadalio.aihomework.ui.floatcapture.service.CaptureService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSettings

@RunWith(RobolectricTestRunner::class)
class CaptureSettingFragmentTest {

    private val launch = PhoneLaunch().run()
    private val activity = launch.top as MainActivity
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun stopServer() = launch.server.stop()

    private fun openPage(): CaptureSettingFragment {
        activity.navigate(MainDirections.actionGlobalCaptureSettingFragment(2))
        launch.settle()
        shadowOf(app).clearNextStartedActivities()
        return activity.currentFragment() as CaptureSettingFragment
    }

    @Test
    fun withoutTheOverlayPermissionTheSwitchOpensItsSettingsPageAndStartsNothing() {
        ShadowSettings.setCanDrawOverlays(false)
        val page = openPage()
        shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName("android", "OverlaySettings"))
        shadowOf(app.packageManager).addIntentFilterForActivity(
            ComponentName("android", "OverlaySettings"),
            IntentFilter(Settings.ACTION_MANAGE_OVERLAY_PERMISSION).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("package") }
        )

        page.requireBinding().ivOpenPermission.performClick()
        val asked = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, asked.intent.action)
        assertEquals("package:" + activity.packageName, asked.intent.dataString)
        assertNull(shadowOf(app).nextStartedService)
        assertFalse(AppPreferences.isOpen)
    }

    @Test
    fun theSwitchStartsTheFloatingCaptureServiceAfterTheConsentAndStopsIt() {
        ShadowSettings.setCanDrawOverlays(true)
        // The system's consent screen, which the capture intent names.
        val consent = (app.getSystemService(Context.MEDIA_PROJECTION_SERVICE) as MediaProjectionManager).createScreenCaptureIntent()
        shadowOf(app.packageManager).addActivityIfNotPresent(consent.component!!)
        val page = openPage()

        page.requireBinding().ivOpenPermission.performClick()
        val asked = shadowOf(activity).nextStartedActivityForResult
        assertEquals(consent.component, asked.intent.component)
        shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_OK, Intent())
        launch.settle()
        assertEquals(CaptureService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
        assertTrue(AppPreferences.isOpen)
        val service = Robolectric.buildService(CaptureService::class.java).create().get()
        assertTrue(service.floatViewManager.attached)

        page.requireBinding().ivOpenPermission.performClick()
        assertEquals(CaptureService::class.java.name, shadowOf(app).nextStoppedService.component!!.className)
        assertFalse(AppPreferences.isOpen)
    }

    /** The usage guide's loading animation plays until the guide's animation has loaded, which then takes its place. */
    @Test
    fun theGuideAnimationTakesThePlaceOfTheLoadingOneOnceLoaded() {
        val page = openPage()
        val binding = page.requireBinding()
        assertEquals(binding.llAniGuide, binding.capturePageLottieFake.parent)
        assertEquals(View.INVISIBLE, binding.capturePageLottie.visibility)

        binding.capturePageLottie.setComposition(LottieCompositionFactory.fromAssetSync(app, "anim/loading_white.zip").value!!)
        assertNull(binding.capturePageLottieFake.parent)
        assertEquals(View.VISIBLE, binding.capturePageLottie.visibility)
    }
}
