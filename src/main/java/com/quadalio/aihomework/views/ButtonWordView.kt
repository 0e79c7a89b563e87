package com.quadalio.aihomework.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewTreeObserver
import android.widget.TextView
import com.quadalio.aihomework.R

/**
 * The word on a button whose picture is a plain shape: it lies over the button (the view of its parent that
 * android:labelFor names, unless [button] is set), shows only while the button shows and takes no touch, so that a tap
 * goes to the button under it.
 */
class ButtonWordView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    TextView(context, attrs, 0, R.style.ButtonWord) {

    var button: View? = null
        get() = field ?: (parent as? View)?.findViewById(labelFor)

    private val fromDescription = text.isNullOrEmpty()

    private val follow = ViewTreeObserver.OnPreDrawListener {
        val shown = button?.visibility ?: visibility
        // with no word of its own, the word is the description the code gives a button whose picture it switches
        if (fromDescription) button?.contentDescription?.let { if (it != text) text = it }
        // a changed word is drawn in the next pass
        (shown == visibility).also { if (!it) visibility = shown }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        viewTreeObserver.addOnPreDrawListener(follow)
    }

    override fun onDetachedFromWindow() {
        viewTreeObserver.removeOnPreDrawListener(follow)
        super.onDetachedFromWindow()
    }
}
