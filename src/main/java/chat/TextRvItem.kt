/*
 * List row holding a text and a mutable checked state, drawn with the popup guide text layout.
 */
package chat

import com.quadalio.aihomework.R
import com.quadalio.aihomework.databinding.ObservableRvItem

class TextRvItem(val text: String, var checked: Boolean) : ObservableRvItem() {
    override val layoutRes: Int get() {
        return R.layout.item_popup_window_guide_text
    }
}
