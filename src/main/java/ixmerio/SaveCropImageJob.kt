/*
 * Saves a cropped bitmap to a new image file, turns the view rectangle into a request rectangle
 * using the view model's scale, and hands both to postPageRegion on the main thread.
 */
package ixmerio

import android.graphics.Bitmap
import android.graphics.RectF
import storage.BitmapSaver
import app.util.StorageDirs
import com.quadalio.aihomework.ui.ixmerio.model.IxmeRioReq
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun IxmeRioViewModel.saveCropImage(
    bitmap: Bitmap,
    rect: RectF
) {


    // The timestamp in the name gives each save its own file in the image directory.
    val temFile: File = File(
        StorageDirs.IMAGE.directory().absolutePath + File.separator + "crop_img." + System.currentTimeMillis() + ".jpeg"
    )
    BitmapSaver.save(bitmap, temFile, compressQuality)


    val scale = scale

    // Right and bottom become width and height. For example, left 100, top 50, right 300, bottom
    // 250 with scale 2 gives x=200, y=100, w=400, h=400.
    val posRect =
        IxmeRioReq.PageOcrInfo.QuestionRegion.PosRectangle().apply {
            x = (rect.left * scale).toInt()
            y = (rect.top * scale).toInt()
            w = ((rect.right - rect.left) * scale).toInt()
            h = ((rect.bottom - rect.top) * scale).toInt()
        }

    //切到主线程继续处理
    withContext(Dispatchers.Main) {
        postPageRegion(
            postFilePath = temFile.absolutePath,
            posRect
        )
    }


}
