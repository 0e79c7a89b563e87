package source

import android.os.Bundle

/** Where a page was opened from, handed to it in its arguments. */
object PageSource {
    const val KEY = "pageSource"

    fun chat(): Bundle = Bundle().apply { putString(KEY, "chat") }
}
