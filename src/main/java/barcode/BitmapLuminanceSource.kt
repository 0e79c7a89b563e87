package barcode

import android.graphics.Bitmap
import com.google.zxing.LuminanceSource
import com.google.zxing.RGBLuminanceSource

/** The luminance of a bitmap's pixels, for a barcode reader. */
fun BitmapLuminanceSource(bitmap: Bitmap): LuminanceSource {
    val pixels = IntArray(bitmap.width * bitmap.height)
    bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
    return RGBLuminanceSource(bitmap.width, bitmap.height, pixels)
}
