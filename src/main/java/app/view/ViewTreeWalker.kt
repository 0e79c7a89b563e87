package app.view

import android.view.View
import android.view.ViewGroup

/**
 * Lazily yields every descendant of the group in depth-first pre-order, each child before its own
 * children; the group itself is not yielded.
 */
fun ViewTreeWalker(view: ViewGroup): Sequence<View> = sequence {
    for (i in 0 until view.childCount) {
        val child = view.getChildAt(i)
        yield(child)
        if (child is ViewGroup) yieldAll(ViewTreeWalker(child))
    }
}
