package screen

import android.content.Context
import android.graphics.Point

object ScreenSize {
    /** The whole display's size in pixels. */
    fun getRealSize(context: Context): Point {
        val metrics = context.resources.displayMetrics
        return Point(metrics.widthPixels, metrics.heightPixels)
    }
}
