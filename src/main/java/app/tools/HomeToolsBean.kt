/*
 * Describes one tool entry; spanCount is 1 unless given.
 */
package app.tools

import androidx.annotation.DrawableRes

data class HomeToolsBean(
    val title: String,
    val subTitle: String?,
    val type: ToolType,
    @DrawableRes val icon: Int,
    val spanCount:Int = 1,
    ) {

}
