/*
 * Grade entry whose optional subGrades nest into a tree; selected is observable for data binding.
 */
package app.dialogs

import androidx.databinding.ObservableBoolean

data class Grade(
    val name: String, //年级名称
    val id: Int, //年级id
    val subGrades: List<Grade>? = null, //子年级列表，可能为空
    val selected: ObservableBoolean = ObservableBoolean()
)
