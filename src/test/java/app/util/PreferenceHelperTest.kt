package app.util

import com.quadalio.aihomework.lib_homework.perference.CommonPreference
import com.quadalio.aihomework.lib_homework.perference.DebugSharePreference
import globals.AppGlobals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PreferenceHelperTest {

    @Test
    fun aKeyReadsItsDefaultUntilAValueIsStored() {
        AppGlobals.init(RuntimeEnvironment.getApplication())
        assertEquals(85, PreferenceHelper.getInt(CommonPreference.PHOTO_QUALITY))

        PreferenceHelper.putString(DebugSharePreference.KEY_WEB_URL, "https://example.test")
        assertEquals("https://example.test", PreferenceHelper.getString(DebugSharePreference.KEY_WEB_URL))
        assertEquals("", PreferenceHelper.getString(CommonPreference.SERVER_VC_NAME))
    }
}
