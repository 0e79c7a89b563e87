package app.view

import android.view.View
import android.view.ViewGroup

/**
 * Lazily yields the view itself and then, for a ViewGroup, every descendant in depth-first
 * pre-order.
 */
fun ViewTreeCollector(view: View): Sequence<View> = sequence {
    yield(view)
    if (view is ViewGroup) yieldAll(ViewTreeWalker(view))
}
