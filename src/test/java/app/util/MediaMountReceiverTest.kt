package app.util

import android.content.Intent
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MediaMountReceiverTest {

    /** The system's storage broadcasts reach the app's listeners as media states; others are dropped. */
    @Test
    fun storageBroadcastsReachTheListenersAsMediaStates() {
        val heard = mutableListOf<MediaState>()
        val listener = MediaStateListener { heard += it }
        MediaMountMonitor.listeners += listener
        try {
            val app = RuntimeEnvironment.getApplication()
            app.sendBroadcast(Intent(Intent.ACTION_MEDIA_MOUNTED))
            app.sendBroadcast(Intent(Intent.ACTION_MEDIA_CHECKING))
            app.sendBroadcast(Intent(Intent.ACTION_MEDIA_BAD_REMOVAL))
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(listOf(MediaState.MEDIA_MOUNTED, MediaState.MEDIA_BAD_REMOVAL), heard)
        } finally {
            MediaMountMonitor.listeners -= listener
        }
    }
}
