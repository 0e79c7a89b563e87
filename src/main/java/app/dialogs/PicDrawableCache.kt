package app.dialogs

import android.graphics.drawable.Drawable

/**
 * The not-recognised sheet's pictures loaded for a picture kind (the key is
 * `OcrNotRecognizedBottomSheetDialogView.picTypeFor`'s); a kind with none keeps the layout's own.
 */
object PicDrawableCache {
    class Pics(val top: Drawable?, val middle: Drawable?, val bottom: Drawable?)

    val picMap = HashMap<String, Pics>()
}
