/*
 * Shows the bottom sheet for a photo whose text was not recognized, after dismissing any earlier
 * one. showOcrNotRecognized inflates the layout into a custom view and sets the titles and
 * pictures from titleType and showType. It then wires the checkbox and the retake and close
 * controls, builds the sheet through BottomSheetFactory and keeps it in currentDialog. The cancel
 * listener sends back presses and outside taps to onClose.
 */
package app.dialogs

import android.app.Activity
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import app.core.ServiceLocator
import globals.AppGlobals
import app.listeners.OnClickHandler
import app.launch.AppPreferences
import app.sheet.BottomSheetFactory
import density.DensityUtils
import com.quadalio.aihomework.R
import com.quadalio.aihomework.databinding.setMargins
import com.quadalio.aihomework.views.dialog.OcrNotRecognizedBottomSheetDialogView
import com.syronix.design.widget.CustomHeightBottomSheetDialog

object OcrNotRecognizedDialog {

    /** The sheet last shown; whole-page searches wait while it shows. */
    var currentDialog: CustomHeightBottomSheetDialog? = null
        private set

    fun showOcrNotRecognized(
        activity: Activity,
        showType: Int? = 0,
        titleType: Int? = 0,
        onRetake: () -> Unit,
        onClose: () -> Unit,
        showCheckbox: Boolean = true
    ) {
        // Dismisses the previous sheet first so two never stack. currentDialog is reassigned only
        // in this method, so it keeps pointing at a closed sheet until the next call.
        currentDialog?.dismiss()
        currentDialog = null

        val sheetFactory = BottomSheetFactory()
        // The sheet takes its content's height.
        val sheetBuilder = sheetFactory.create(activity, 0, 0)

        val dialogView = OcrNotRecognizedBottomSheetDialogView(activity, null, 0)
        // With dialogView as root, the layout is attached to it and the returned view is
        // dialogView itself, so the lookups below search the inflated layout.
        val contentView = View.inflate(activity, R.layout.view_ocr_not_recognized_dialog, dialogView)
        val titleText = contentView.findViewById<TextView>(R.id.ocr_not_recognized_title)!!
        val subTitleText = contentView.findViewById<TextView>(R.id.ocr_not_recognized_sub_title)!!

        // Only titleType 1 swaps in the other title and subtitle strings; null, 0 or any other
        // value keeps the layout's own text.
        if (titleType != null && titleType == 1) {
            titleText.text = ServiceLocator.getAppContext().getString(R.string.ocr_nr_no_result_toast_new)
            subTitleText.text = ServiceLocator.getAppContext().getString(R.string.ocr_nr_show_share_to_friend_desc)
        }

        val picTop = contentView.findViewById<ImageView>(R.id.ocr_not_recognized_pic_top)
        val picMiddle = contentView.findViewById<ImageView>(R.id.ocr_not_recognized_pic_middle)
        val picBottom = contentView.findViewById<ImageView>(R.id.ocr_not_recognized_pic_bottom)

        val language = AppPreferences.getLocaleLanguage()
        android.util.Log.e("OcrNotRecognizedSheetDialog", "setDialogPicsByCategory# showType:$showType, language:$language, titleType:$titleType")

        // showType 1, 2 and 3 pick the common, trans and writing picture sets. Any other value
        // gives an empty key, and null skips the block; both leave the layout's images.
        if (showType != null) {
            val picType = when (showType) {
                1 -> OcrNotRecognizedBottomSheetDialogView.picTypeFor("common")
                2 -> OcrNotRecognizedBottomSheetDialogView.picTypeFor("trans")
                3 -> OcrNotRecognizedBottomSheetDialogView.picTypeFor("writing")
                else -> ""
            }
            android.util.Log.e("OcrNotRecognizedSheetDialog", "setDialogPicsByCategory# showPicType:$picType")

            if (picType.isNotEmpty()) {
                // A key missing from PicDrawableCache, or a null top, middle or bottom drawable,
                // leaves that image as the layout set it.
                PicDrawableCache.picMap[picType]?.let { cache ->
                    cache.top?.let { picTop?.setImageDrawable(it) }
                    cache.middle?.let { picMiddle?.setImageDrawable(it) }
                    cache.bottom?.let { picBottom?.setImageDrawable(it) }
                }
            }
        }

        setMargins(
            titleText,
            null, DensityUtils.dp(36f, AppGlobals.app), null, null
        )

        val checkbox = contentView.findViewById<CheckBox>(R.id.ocr_not_recognized_checkbox)!!
        // GONE rather than INVISIBLE, so a hidden checkbox takes no space in the sheet.
        checkbox.visibility = if (showCheckbox) View.VISIBLE else View.GONE
        checkbox.setOnCheckedChangeListener(OnCheckedChangeHandler(0))

        contentView.findViewById<View>(R.id.ocr_not_recognized_cta_click)!!.setOnClickListener(OnClickHandler(4, onRetake))

        val closeBtn = contentView.findViewById<View>(R.id.close_icon)!!
        closeBtn.visibility = View.VISIBLE
        closeBtn.setOnClickListener(OnClickHandler(5, onClose))

        // The content must be added before build(), which shows the sheet.
        sheetBuilder.addView(dialogView)
        sheetBuilder.applyTheme()
        sheetBuilder.applyDefaults()

        // build() shows the sheet. Back or a tap outside cancels it (applyDefaults), and that path
        // runs onClose through the cancel listener.
        currentDialog = sheetBuilder.build()
        currentDialog?.setOnCancelListener(CancelCloseListener(0, onClose))
    }
}
