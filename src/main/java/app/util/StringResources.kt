package app.util

import android.content.Context

/** A string of the app's resources, in the given context's language. */
object StringResources {
    @JvmStatic
    fun getString(resId: Int, context: Context): String = context.getString(resId)
}
