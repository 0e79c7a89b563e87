package com.quadalio.aihomework.start

import android.content.Intent
import android.net.Uri
import com.quadalio.aihomework.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MainActivityIntentsTest {

    @Test
    fun launchIntentCarriesTheLinkAndOnlyItsUriGrantsAndTheLaunchExtrasWin() {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("zyb://page/chat"))
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_ACTIVITY_NO_HISTORY)
            .putExtra("from", "push")
            .putExtra("EXTRA_LAUNCH_SHOW_GUIDE", true)
        val intent = MainActivity.intents.createIntent(RuntimeEnvironment.getApplication(), link, launchPrepared = true)

        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("zyb://page/chat", intent.dataString)
        assertEquals("push", intent.getStringExtra("from"))
        assertTrue(intent.getBooleanExtra("EXTRA_LAUNCH_PREPARED", false))
        assertEquals(false, intent.getBooleanExtra("EXTRA_LAUNCH_SHOW_GUIDE", true))
        assertTrue(intent.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
        assertEquals(0, intent.flags and Intent.FLAG_ACTIVITY_NO_HISTORY)
    }
}
