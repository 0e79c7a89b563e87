/*
 * Switches an image view between the on and off toggle drawables according to a Boolean callback
 * value.
 */
package app.capture

import android.widget.ImageView
import com.quadalio.aihomework.R
import com.dradenor.permission.CallBack

class ImageToggleCallback(
    private val imageView: ImageView?,
    private val mode: Int,
) : CallBack {

    /**
     * The image chosen depends only on isOpen, whatever the mode. A null view is skipped, and a
     * value that is not a Boolean throws on the cast.
     */
    override fun call(isOpen: Any?) {
        when (mode) {
            0 -> {
                if (isOpen as Boolean) {
                    imageView?.setImageResource(R.drawable.cl_ic_toggle_on)
                } else {
                    imageView?.setImageResource(R.drawable.cl_ic_toggle_off)
                }
            }
            else -> {
                if (isOpen as Boolean) {
                    imageView?.setImageResource(R.drawable.cl_ic_toggle_on)
                } else {
                    imageView?.setImageResource(R.drawable.cl_ic_toggle_off)
                }
            }
        }
    }
}
