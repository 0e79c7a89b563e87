package com.quadalio.aihomework.ui.camera

import android.Manifest
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.MediaStore
import androidx.recyclerview.widget.RecyclerView
import app.camera5.MainCameraFragment
import app.launch.AppPreferences
import com.quadalio.aihomework.data.database.MessageContent
import com.quadalio.aihomework.data.network.model.InitConfigResponse
import com.quadalio.aihomework.ui.chat.independent.SingleQuestionChatFragment
import com.quadalio.aihomework.R
import com.quadalio.aihomework.start.PhoneLaunch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CustomAlbumTest {

    private fun <T> PhoneLaunch.await(what: String, find: () -> T?): T {
        var found: T? = null
        settleUntil(what) { find()?.also { found = it } != null }
        return found!!
    }

    @Test
    fun aPictureTappedInTheAlbumIsCroppedAndAskedAsASingleQuestionAndAnswered() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        // the device's album holds one picture, as MediaStore lists it
        val picture = PhoneLaunch.plainPicture(320, 240)
        OneImageMediaStore.picture = picture
        Robolectric.setupContentProvider(OneImageMediaStore::class.java, MediaStore.AUTHORITY)
        shadowOf(app.contentResolver).registerInputStream(
            ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 7), picture.inputStream()
        )

        val launch = PhoneLaunch().run()
        val camera = launch.visibleFragments().filterIsInstance<MainCameraFragment>().single()
        camera.binding.cameraTypeContainer.findViewById<android.view.View>(R.id.camera_icon)!!.performClick()
        val album = launch.await("album with its picture") {
            launch.visibleFragments().filterIsInstance<CustomAlbumFragment>().firstOrNull()?.takeIf { it.albumList.isNotEmpty() && (it.binding.photoRvList.adapter?.itemCount ?: 0) > 0 }
        }
        val list = album.binding.photoRvList
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        (list.findViewHolderForAdapterPosition(0) as RecyclerView.ViewHolder).itemView
            .findViewById<android.view.View>(R.id.photo_list_adapter_photo_view)!!.performClick()

        val crop = launch.await("crop with the album's picture") {
            launch.visibleFragments().filterIsInstance<PhotoCropFragment>().firstOrNull()?.takeIf { it.photoBitmap != null }
        }
        assertEquals(320, crop.photoBitmap!!.width)
        assertEquals(202, crop.searchType)

        // with the photo-chat home page the crop opens the single question chat, which asks it and gets its answer
        AppPreferences.initConfig = (AppPreferences.initConfig ?: InitConfigResponse()).apply { homepageType = 1 }
        crop.binding.photoCropConfirm.performClick()
        val chat = launch.await("answered single question chat") {
            launch.visibleFragments().filterIsInstance<SingleQuestionChatFragment>().firstOrNull()
                ?.takeIf { c -> c.getViewModel().messageManager.getMessageList().any { it.isMine == 0 && it.segment == -1 } }
        }
        assertEquals(1, launch.server.received.count { it.path == "/mathai/chat/askstream" })
        val asked = chat.getViewModel().messageManager.getMessageList().first { it.isMine == 1 }
        assertEquals(crop.photoPath, (asked.content as MessageContent.ImageMessageContent).localUrl)
        launch.close()
    }
}

/** The device's MediaStore with one picture. */
class OneImageMediaStore : ContentProvider() {
    override fun onCreate() = true

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor =
        MatrixCursor(arrayOf("_id", "_data", "_size", "mime_type", "_display_name")).apply {
            addRow(arrayOf<Any>("7", picture.path, picture.length(), "image/jpeg", "question.jpg"))
        }

    override fun getType(uri: Uri) = "image/jpeg"

    override fun insert(uri: Uri, values: ContentValues?): Uri? = null

    override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0

    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0

    companion object {
        lateinit var picture: java.io.File
    }
}
