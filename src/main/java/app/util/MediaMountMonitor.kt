package app.util

import android.content.Context
import android.os.Environment

/**
 * The external storage's state, kept up to date by [MediaMountReceiver], and the listeners told of each
 * mount or removal it hears.
 */
object MediaMountMonitor {
    @JvmField
    val listeners = ArrayList<MediaStateListener>()

    /** Whether the external storage is mounted and writable, as last read. */
    @JvmStatic
    var externalStorageWritable = false
        private set

    @JvmStatic
    fun refresh(context: Context) {
        externalStorageWritable = context.getExternalFilesDir(null) != null &&
            Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED
    }
}
