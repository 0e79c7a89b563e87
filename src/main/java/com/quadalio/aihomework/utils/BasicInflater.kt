/*
 * Creates views for layouts outside an Activity's inflater. A simple tag name is tried against the
 * android.widget, android.webkit and android.app packages in turn. The base LayoutInflater lookup
 * handles anything none of them resolve.
 */
package com.quadalio.aihomework.utils

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View

class BasicInflater(val _context: Context) : LayoutInflater(_context) {
    private val sClassPrefixList = arrayOf(
        "android.widget.",
        "android.webkit.",
        "android.app."
    )

    /**
     * Clones keep the same prefix lookup.
     */
    override fun cloneInContext(newContext: Context): LayoutInflater {
        return BasicInflater(newContext)
    }

    @Throws(ClassNotFoundException::class)
    override fun onCreateView(name: String, attrs: AttributeSet?): View? {
        Log.e("DarkMode", "asyncInflateBindings onCreateView: name ->$name")
        // A prefix that throws is logged and skipped, and a null view also moves on to the next
        // prefix.
        for (prefix in sClassPrefixList) {
            try {
                val view = createView(name, prefix, attrs)
                if (view != null) {
                    return view
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Log.e(
                    AsyncInflateManager.TAG,
                    "onCreateView Exception : $Unit"
                )
            }
        }
        return super.onCreateView(name, attrs)
    }
}
