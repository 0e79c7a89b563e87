package viewext

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

/**
 * Touch feedback for tappable cards: while a finger is down on the view, the view that [target]
 * returns is dimmed, and it comes back when the finger lifts or the touch is cancelled.
 */
object ViewEffects {
    private const val PRESSED_ALPHA = 0.6f

    @JvmStatic
    @SuppressLint("ClickableViewAccessibility")
    fun attach(view: View, target: () -> View) {
        view.setOnTouchListener { _, event ->
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> target().alpha = PRESSED_ALPHA
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> target().alpha = 1f
            }
            // The touch goes on to the view's own click handling.
            false
        }
    }
}
