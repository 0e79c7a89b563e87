/*
 * Applies window insets as padding on top of fixed base values and reports the bottom padding it
 * chose. Left and right take the system-bar insets, swapped in RTL. Bottom takes the larger of the
 * system-bar and keyboard insets, so the view clears whichever one is taller.
 */
package com.quadalio.aihomework.utils

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import kotlin.math.max

class PaddingInsetsListener(
    private val leftBase: Int,
    private val rightBase: Int,
    private val bottomBase: Int,
    private val paddingBottomCallback: ((Int) -> Unit)
) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(
        v: View,
        insets: WindowInsetsCompat
    ): WindowInsetsCompat {
        val barInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        val isRtl = ViewCompat.getLayoutDirection(v) == ViewCompat.LAYOUT_DIRECTION_RTL
        // setPaddingRelative takes start and end, so in RTL the start side gets the right-hand bar
        // inset.
        val left = leftBase + if (isRtl) barInsets.right else barInsets.left
        val right = rightBase + if (isRtl) barInsets.left else barInsets.right
        // The larger value, not the sum: with bottomBase 16, nav bar 48 and keyboard 800, bottom
        // becomes 816.
        val bottomInset = max(
            insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom,
            insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
        )
        val bottom = bottomBase + bottomInset
        // Top padding is kept as it is.
        ViewCompat.setPaddingRelative(v, left, v.paddingTop, right, bottom)
        paddingBottomCallback.invoke(bottom)
        // Insets are returned as received, so child views still see them.
        return insets
    }
}
