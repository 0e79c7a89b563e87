package app.home.screenshot

import android.graphics.Bitmap
import android.os.Bundle
import androidx.navigation.NavDirections
import app.core.ServiceLocator
import app.util.StorageDirs
import com.quadalio.aihomework.R
import com.quadalio.aihomework.ui.camera.model.CameraPicFilePath
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class WholePageViewModelTest {

    @Test
    fun aScreenshotOpensTheWholePageSearchOnACompressedCopy() {
        val shot = File(ServiceLocator.getAppContext().cacheDir, "screenshot.png")
        shot.outputStream().use { Bitmap.createBitmap(20, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val viewModel = WholePageViewModel(ServiceLocator.getRepository())

        WholePageViewModel.openWholePage(viewModel, shot.absolutePath)

        val directions = viewModel.takeActions().single() as NavDirections
        assertEquals(R.id.action_global_ixmeRioFragment, directions.actionId)
        val search = directions.arguments.getParcelable<Bundle>("bundle")!!
        val copy = File((search.getSerializable("path") as CameraPicFilePath).originImgUrl)
        assertNotEquals(shot, copy)
        assertEquals(StorageDirs.TEMP.directory(), copy.parentFile)
        assertTrue(copy.name.startsWith("wholepage_scale_") && copy.length() > 0)
        assertEquals(copy.absolutePath, search.getString("searchFrom"))
        assertTrue(search.getBoolean("isFullPage"))
    }
}
