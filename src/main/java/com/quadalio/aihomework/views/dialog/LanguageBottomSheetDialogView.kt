package com.quadalio.aihomework.views.dialog

import android.content.Context
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import app.dialogs.LanguageSelector

/**
 * The language sheet's content: the languages the app translates to, the current one first; a tap
 * keeps that language as the translation target and closes the sheet.
 */
class LanguageBottomSheetDialogView(context: Context) : ScrollView(context) {
    init {
        val rows = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        val padding = (16 * resources.displayMetrics.density).toInt()
        LanguageSelector.languageList.forEach { language ->
            rows.addView(TextView(context).apply {
                text = language
                textSize = 16f
                setPadding(padding, padding, padding, padding)
                setOnClickListener {
                    LanguageSelector.setLanguage(language)
                    LanguageSelector.languageSheet?.dismiss()
                }
            })
        }
        addView(rows)
    }
}
