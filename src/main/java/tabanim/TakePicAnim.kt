package tabanim

import android.view.View

/** The shutter's slide when the mode changes: the old icon slides out on the helper as the new one slides in. */
object TakePicAnim {
    fun animateHelper(view: View, toRight: Boolean) {
        view.visibility = View.VISIBLE
        view.translationX = 0f
        view.animate().translationX(if (toRight) view.width.toFloat() else -view.width.toFloat())
            .withEndAction { view.visibility = View.INVISIBLE }.setDuration(200L).start()
    }

    fun animateMain(view: View, toRight: Boolean) {
        view.translationX = if (toRight) -view.width.toFloat() else view.width.toFloat()
        view.animate().translationX(0f).setDuration(200L).start()
    }
}
