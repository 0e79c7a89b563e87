package flash

import android.widget.ImageView

/** The flash button and its two icons, off and on. */
class FlashViewHelper(private val view: ImageView?, private val offIcon: Int, private val onIcon: Int) {
    fun getView(): ImageView? = view

    fun getOffIcon(): Int = offIcon

    fun getOnIcon(): Int = onIcon
}
