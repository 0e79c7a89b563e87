package tm

import globals.AppGlobals

/** Texts of the hybrid pages, read from the app's string resources. */
object HybridStrings {
    @JvmStatic
    fun getString(resId: Int): String = AppGlobals.application.getString(resId)
}
