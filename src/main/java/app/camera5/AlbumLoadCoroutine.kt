/*
 * Loads the device's images from MediaStore into the fragment's album list and then shows them.
 * The query and row reading run on the IO dispatcher, ordered by date_modified descending, and
 * analytics events mark the start and the end, with the elapsed cost. Each readable row becomes a
 * CustomAlbumBean appended to fragment.albumList. Only after the IO block returns does the Main
 * block read that same list to show either the empty text or a new adapter. Nothing here clears
 * albumList first, so a second call appends to the entries already there.
 */
package app.camera5

import android.content.ContentUris
import android.provider.MediaStore
import android.view.View
import app.analytics.AnalyticsTracker
import com.quadalio.aihomework.ui.camera.CustomAlbumAdapter
import com.quadalio.aihomework.ui.camera.CustomAlbumAdapter.CustomAlbumBean
import com.quadalio.aihomework.ui.camera.CustomAlbumFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun AlbumLoadCoroutine(
    fragment: CustomAlbumFragment
) {
    withContext(Dispatchers.IO) {
        val startTime = System.currentTimeMillis()
        AnalyticsTracker.logNlogEvent(
            "ALBUM_READ_PICS_START"
        )
        var imagePath: String = ""
        var imageSize: Long = 0L
        var mimeType: String = ""
        var displayName: String = ""



        // If safeContext() returns null, or the query returns null, the cursor is null and no rows
        // are read. On API 29 and up the URI comes from getContentUri("external"); below that,
        // EXTERNAL_CONTENT_URI is used.
        val cursor = fragment.safeContext()?.getContentResolver()
            ?.query(
                (
                        if (android.os.Build.VERSION.SDK_INT >= 29) MediaStore.Images.Media.getContentUri(
                            "external"
                        ) else MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
                fragment.projection,
                null,
                null,
                "date_modified desc"
            )
        if (cursor != null) {
            // use closes the cursor when the loop ends, and also when something inside it throws.
            cursor.use {
                while (cursor.moveToNext()) {
                    // A row that fails to read is skipped
                    runCatching {
                        // 获取图片的ID
                        val idx = cursor.getColumnIndex(MediaStore.Images.Media._ID)
                        // getColumnIndex returns -1 when the column is not in fragment.projection.
                        // Each field then falls back to an empty string, or to 0L for the size.
                        val id: String = if (idx > -1) {
                            cursor.getString(idx)
                        } else {
                            ""
                        }
                        val pathIdx =
                            cursor.getColumnIndex(MediaStore.Images.Media.DATA)
                        imagePath = if (pathIdx > -1) {
                            cursor.getString(pathIdx)
                        } else {
                            ""
                        }
                        val sizeIdx =
                            cursor.getColumnIndex(MediaStore.Images.Media.SIZE)
                        imageSize = if (sizeIdx > -1) {
                            cursor.getLong(sizeIdx)
                        } else {
                            0L
                        }
                        val imageUri = ContentUris.withAppendedId(
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            id.toLong()
                        )
                        val mimeTypeIdx =
                            cursor.getColumnIndex(MediaStore.Images.Media.MIME_TYPE)
                        mimeType = if (mimeTypeIdx > -1) {
                            cursor.getString(mimeTypeIdx)
                        } else {
                            ""
                        }
                        val displayNameIdx =
                            cursor.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME)
                        displayName = if (displayNameIdx > -1) {
                            cursor.getString(displayNameIdx)
                        } else {
                            ""
                        }
                        // 创建Uri实体类，并添加到集合中
                        val selectAlbumBean = CustomAlbumBean(
                            id,
                            imagePath,
                            imageSize,
                            uri = imageUri,
                            mimeType = mimeType,
                            displayName = displayName
                        )
                        fragment. albumList.add(selectAlbumBean)
                    }
                }
            }
        }





        // cost is the elapsed milliseconds as a string; a start at 1000 and an end at 1350 log
        // "350".
        AnalyticsTracker.logNlogParams(
            "ALBUM_READ_PICS_END", "cost", ((System.currentTimeMillis() - startTime).toString())
        )
    }
    withContext(Dispatchers.Main) {
        // With no rows, only the empty text is shown and no adapter is attached.
        if (fragment.albumList.isEmpty()) {
            fragment. binding.emptyTv.visibility = View.VISIBLE
        } else {
            // If the fragment has no activity, adapter is null, so fragment.adapter and the
            // RecyclerView's adapter are both set to null.
            val adapter =
                fragment. activity?.let { CustomAlbumAdapter(it, fragment.albumList) }
            fragment. adapter = adapter
            // The fragment itself receives the adapter's callbacks.
            adapter?.setOnAdapterCallback(fragment)
            fragment. binding.photoRvList.adapter = fragment.adapter
        }
    }
}
