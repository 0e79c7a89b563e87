package app.capture

import android.Manifest
import app.core.ServiceLocator
import app.launch.AppPreferences
import app.mine.MineFloatSearchEntry
import app.mine.MineViewModel
import com.quadalio.aihomework.data.network.model.FloatingSearchSwitch
import com.quadalio.aihomework.data.network.model.InitConfigResponse
import com.quadalio.aihomework.start.PhoneLaunch
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FloatSearchUtilTest {

    @After
    fun forgetConfig() {
        AppPreferences.initConfig = null
    }

    private fun mineShowsFloatSearch() = MineViewModel(ServiceLocator.apiServices).items.contains(MineFloatSearchEntry.INSTANCE)

    @Test
    fun theMineTabOffersTheFloatingSearchWhenTheConfigSwitchesItOnAndTheCameraIsGranted() {
        PhoneLaunch().run()
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA)
        AppPreferences.initConfig = InitConfigResponse().apply { hoverballSwitch = FloatingSearchSwitch(1, 1) }
        assertFalse(mineShowsFloatSearch())

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        assertTrue(mineShowsFloatSearch())

        AppPreferences.initConfig = InitConfigResponse().apply { hoverballSwitch = FloatingSearchSwitch(1, 0) }
        assertFalse(mineShowsFloatSearch())
    }
}
