package com.dradenor.camera.util

import app.core.ServiceLocator
import com.dradenor.camera.entity.PhotoId
import java.io.File

/** Where the camera writes a picture: one file a kind, or one a page for the kinds taken in series. */
object PhotoFileUtils {
    @JvmStatic
    fun getPhotoFile(id: PhotoId): File = File(photoDir(), "${id.name}_photo.jpg")

    @JvmStatic
    fun getPhotoFile(id: PhotoId, index: Int): File = File(photoDir(), "${id.name}_photo_$index.jpg")

    private fun photoDir() = File(ServiceLocator.appContext.filesDir, "photo").apply { mkdirs() }
}
