package com.quadalio.aihomework.utils

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.provider.Settings
import android.view.View
import androidx.activity.ComponentActivity
import com.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class PermissionRequesterTest {

    private val calls = mutableListOf<String>()
    private val camera = arrayOf(Manifest.permission.CAMERA)

    private fun request(activity: ComponentActivity) {
        PermissionRequester.requestPermissions(activity, { calls += "granted" }, { calls += "denied" }, camera)
    }

    /** Answers the system's permission prompt the way the user did. */
    private fun answer(activity: ComponentActivity, grant: Boolean) {
        val asked = shadowOf(activity).lastRequestedPermission
        assertEquals(camera.toList(), asked.requestedPermissions.toList())
        if (grant) shadowOf(activity.application).grantPermissions(*camera)
        val result = if (grant) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        @Suppress("DEPRECATION")
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(result))
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun grantingThePromptRunsTheGrantedAction() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        request(activity)
        assertEquals(emptyList<String>(), calls)

        answer(activity, grant = true)
        assertEquals(listOf("granted"), calls)
        // held now: the next request asks nothing and runs the granted action at once
        request(activity)
        assertEquals(listOf("granted", "granted"), calls)
    }

    @Test
    fun aPermanentRefusalOffersTheSettingsWhoseButtonStillRunsTheDeniedAction() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        request(activity)
        answer(activity, grant = false)
        // no rationale left to show: the guide to the settings comes up first
        assertEquals(emptyList<String>(), calls)
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)

        dialog.findViewById<View>(R.id.iknow_alert_dialog_button1)!!.performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(listOf("denied"), calls)
        val settings: Intent = shadowOf(activity).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        assertEquals("package:" + activity.packageName, settings.data.toString())
    }
}
