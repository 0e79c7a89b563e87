package chat

import com.quadalio.aihomework.utils.AppCommonUtils
import com.quadalio.aihomework.views.LiteralTextValue

/** The single question chat's row that adds a picture to the question. */
object AddQuestionItem : QuickTemplate() {
    override fun getIconRes(): Int = android.R.drawable.ic_input_add

    override fun getTitle(): LiteralTextValue = AppCommonUtils.wrapAsText("Add picture")
}
