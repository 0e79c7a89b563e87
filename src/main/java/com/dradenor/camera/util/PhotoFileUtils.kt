package com.dradenor.camera.util

import app.util.StorageDirs
import com.dradenor.camera.entity.PhotoId
import java.io.File

/** Where the photos of each kind are kept: one file a kind and shot index, so that the pages of one run keep a file each. */
object PhotoFileUtils {
    @JvmStatic
    @JvmOverloads
    fun getPhotoFile(id: PhotoId, index: Int = 0): File {
        return File(StorageDirs.getDir(StorageDirs.PHOTO), "${id.name}_$index.jpg")
    }
}
