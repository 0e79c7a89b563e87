package storage

import android.graphics.Bitmap
import java.io.File

/** Writes a picture to a file as JPEG; a missing picture writes nothing. */
object BitmapSaver {
    fun save(bitmap: Bitmap?, file: File, quality: Int) {
        bitmap ?: return
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, quality, it) }
    }
}
