package app.home.screenshot

import androidx.navigation.NavDirections
import com.quadalio.aihomework.ui.mine.MineFragmentDirections

/** Where the mine tab sends the user: the login page (with where it was opened from) and the marks page. */
object MineNavigation {
    fun openLogin(from: String): NavDirections = MineFragmentDirections.actionGlobalLoginFragment(from = from)

    fun openUserPage(historyFrom: Int): NavDirections =
        MineFragmentDirections.actionHomeFragmentToMarkFragment("mark", historyFrom)
}
