package app.screenshot

import androidx.navigation.AnimBuilder
import androidx.navigation.PopUpToBuilder

/** The option blocks of a navigation into another graph (FunctionAdapter kind 0): a fade, and a pop that keeps the start. */
object NavLambdas {
    val animOptions: AnimBuilder.() -> Unit = {
        enter = android.R.anim.fade_in
        exit = android.R.anim.fade_out
    }

    val popUpToOptions: PopUpToBuilder.() -> Unit = {
        inclusive = false
    }
}
