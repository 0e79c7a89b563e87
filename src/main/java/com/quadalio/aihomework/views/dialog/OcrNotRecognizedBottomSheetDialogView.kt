package com.quadalio.aihomework.views.dialog

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import app.launch.AppPreferences

/** The not-recognised sheet's content, into which `OcrNotRecognizedDialog` inflates its layout. */
class OcrNotRecognizedBottomSheetDialogView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    FrameLayout(context, attrs, defStyleAttr) {

    companion object {
        /** The pictures' key of a kind ("common", "trans", "writing") in the app's language. */
        fun picTypeFor(category: String): String = "${category}_${AppPreferences.getLocaleLanguage()}"
    }
}
