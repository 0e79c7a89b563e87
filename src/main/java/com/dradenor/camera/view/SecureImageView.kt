/*
 * An image view that swallows any exception or error thrown while setting its background or image
 * from a resource id.
 */
package com.dradenor.camera.view

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView

open class SecureImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {
    // Failures while loading the resource are swallowed so the view never crashes
    override fun setBackgroundResource(resId: Int) {
        try {
            super.setBackgroundResource(resId)
        } catch (e: Throwable) {
        }
    }

    /**
     * Same guard as the background setter, so the call always returns normally.
     */
    override fun setImageResource(resId: Int) {
        try {
            super.setImageResource(resId)
        } catch (e: Throwable) {
        }
    }
}
