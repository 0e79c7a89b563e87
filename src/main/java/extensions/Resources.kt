package extensions

import android.content.Context

/** The string [resId] in [context]'s language. */
fun getString2(resId: Int, context: Context): String = context.getString(resId)
