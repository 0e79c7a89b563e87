package nav

import android.os.Bundle
import androidx.navigation.NavDirections
import com.quadalio.aihomework.MainDirections
import com.quadalio.aihomework.data.common.WholePageDirectionArgs

/** The app-wide destinations the chat screens open. */
object Directions {
    fun login(from: String): NavDirections = MainDirections.actionGlobalLoginFragment(false, from)

    fun wholePage(args: WholePageDirectionArgs, source: Bundle): NavDirections =
        MainDirections.actionGlobalIxmeRioFragment(args, source)
}
