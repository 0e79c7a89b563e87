/*
 * A list row item holding a title and a count, drawn with the quiz question parts layout.
 */
package app.ui.action

import com.quadalio.aihomework.R
import com.quadalio.aihomework.databinding.ObservableRvItem

class TitleItem(page: String, titleStr: String, val count: Int) : ObservableRvItem() {

    val title: String = titleStr

    override val layoutRes: Int
        get() = R.layout.item_quizquestions_parts
}
