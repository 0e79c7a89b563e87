/*
 * Int callback that ignores its argument, used where a bottom-inset listener needs no action.
 */
package com.quadalio.aihomework.ui.ixmerio

object NoOpIntCallback : (Int) -> Unit {
    override operator fun invoke(p1: Int) {}
}
