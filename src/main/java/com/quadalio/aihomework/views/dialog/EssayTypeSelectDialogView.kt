package com.quadalio.aihomework.views.dialog

import android.content.Context
import android.graphics.Typeface
import android.widget.LinearLayout
import android.widget.TextView
import app.analytics2.DialogHolder
import app.launch.AppPreferences
import com.quadalio.aihomework.R
import density.DensityUtils

/**
 * The crop's essay-type sheet: the essay types, the one picked last in bold; a type tapped is kept
 * (AppPreferences.cropEssayType) and the sheet it is shown in (DialogHolder.dialog) closes.
 */
class EssayTypeSelectDialogView(context: Context) : LinearLayout(context) {
    init {
        orientation = VERTICAL
        val padding = DensityUtils.dp2px(16)
        context.getString(R.string.settings_crop_essay_topic).split(",").forEachIndexed { index, type ->
            addView(TextView(context).apply {
                text = type
                setPadding(padding, padding, padding, padding)
                setTextColor(context.getColor(R.color.crop_essay_title_text_color))
                typeface = if (index == AppPreferences.cropEssayType) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
                setOnClickListener {
                    AppPreferences.cropEssayType = index
                    DialogHolder.dialog?.dismiss()
                }
            })
        }
    }
}
