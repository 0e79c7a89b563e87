package app.camera

import android.os.Bundle
import com.quadalio.aihomework.ui.camera.model.CameraPicFilePath

/**
 * The camera's local store. It builds the argument bundle that a photo search page is opened with.
 */
object LocalStore {

    fun createBundle(block: SearchBundle.() -> Unit): Bundle = SearchBundle().apply(block).toBundle()
}

/**
 * The arguments of one photo search: the picture, its blur threshold, size and quality, and where
 * the search comes from. Each one is kept in the bundle under its own name.
 */
class SearchBundle {
    var path: CameraPicFilePath? = null
    var blur = 0
    var imgSize = 0
    var imgQuality = 0
    var isFromAlbum = false
    var selectIndex = 0
    var sourceType = 0
    var searchFrom: String? = null
    var isFullPage = false

    fun toBundle(): Bundle = Bundle().apply {
        putSerializable("path", path)
        putInt("blur", blur)
        putInt("imgSize", imgSize)
        putInt("imgQuality", imgQuality)
        putBoolean("isFromAlbum", isFromAlbum)
        putInt("selectIndex", selectIndex)
        putInt("sourceType", sourceType)
        putString("searchFrom", searchFrom)
        putBoolean("isFullPage", isFullPage)
    }
}
