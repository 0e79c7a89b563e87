package com.dradenor.camera.util

import app.util.StorageDirs
import com.dradenor.camera.entity.PhotoId
import java.io.File

/** Where the photos of each kind are kept: one file a kind, or one a shot for the multiple camera. */
object PhotoFileUtils {
    @JvmStatic
    @JvmOverloads
    fun getPhotoFile(id: PhotoId, index: Int = 0): File {
        val name = if (id == PhotoId.MULTIPLE_CAMERA) "${id.name}_$index.jpg" else "${id.name}.jpg"
        return File(StorageDirs.getDir(StorageDirs.PHOTO), name)
    }
}
