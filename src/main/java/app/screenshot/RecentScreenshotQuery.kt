package app.screenshot

import android.content.ContentUris
import android.content.Context
import android.net.Uri
import android.provider.MediaStore

/** The newest screenshot in the phone's gallery: its uri and file path, or null when there is none. */
class RecentScreenshotQuery(private val context: Context) {

    fun run(): Pair<Uri, String>? {
        val projection = arrayOf(MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA)
        val cursor = context.contentResolver.query(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
            MediaStore.Images.Media.DATA + " LIKE ?", arrayOf("%Screenshot%"),
            MediaStore.Images.Media.DATE_ADDED + " DESC"
        ) ?: return null
        cursor.use {
            if (!it.moveToFirst()) return null
            val uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, it.getLong(0))
            return uri to it.getString(1)
        }
    }
}
