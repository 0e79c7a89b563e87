package com.quadalio.aihomework.views.dialog

import android.content.Context
import android.graphics.Typeface
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.dialogs.Grade
import app.dialogs.SelectGradeUtils
import app.launch.AppPreferences
import com.quadalio.aihomework.R

/**
 * The grade picker sheet: one row a grade of the current options, the saved one in bold. Picking a
 * row saves that grade and closes; the close button shows only when [closable].
 */
class SelectGradeBottomSheetDialogView(
    context: Context,
    closable: Boolean,
    private val onClose: () -> Unit
) : LinearLayout(context) {

    init {
        orientation = VERTICAL
        setBackgroundColor(ContextCompat.getColor(context, R.color.mine_grade_select_dialog_bg_color))
        inflate(context, R.layout.view_select_grade_bottom_sheet, this)
        val close = findViewById<View>(R.id.select_grade_close)!!
        close.visibility = if (closable) View.VISIBLE else View.GONE
        close.setOnClickListener { onClose() }
        val list = findViewById<LinearLayout>(R.id.select_grade_list)!!
        val saved = AppPreferences.gradeSelectedIdRecord2
        // Nothing is picked until a row is tapped; the close hands on whether one was.
        SelectGradeUtils.selectedGrade = 0
        @Suppress("UNCHECKED_CAST")
        for (grade in SelectGradeUtils.gradeList as List<Grade>) {
            list.addView(TextView(context).apply {
                text = grade.name
                gravity = Gravity.CENTER
                setPadding(0, 36, 0, 36)
                setTextColor(ContextCompat.getColor(context, R.color.mine_grade_select_tv_color))
                if (grade.id == saved) setTypeface(typeface, Typeface.BOLD)
                setOnClickListener {
                    SelectGradeUtils.selectedGrade = grade.id
                    SelectGradeUtils.saveGrade(grade.id)
                    onClose()
                }
            })
        }
    }
}
