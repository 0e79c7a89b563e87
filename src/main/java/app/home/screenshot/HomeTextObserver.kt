/*
 * Ignores empty strings and posts each non-empty one to the main handler as a TextRunnable with
 * action 5 for this fragment.
 */
package app.home.screenshot

import app.text.TextRunnable
import com.quadalio.aihomework.ui.home.HomeFragment
import com.quadalio.aihomework.utils.MainThreadUtil

class HomeTextObserver(val fragment: HomeFragment) : Function1<String, Unit> {
    override fun invoke(it: String) {
        val length = it.length
        if (length > 0) {
            MainThreadUtil.mainHandler.post(TextRunnable(5, fragment, it))
        }
    }
}
