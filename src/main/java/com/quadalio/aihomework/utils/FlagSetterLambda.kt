/*
 * Enum constants that act as () -> Unit callbacks: True sets StuckPointUtils.subscribeState to
 * true, and False does nothing.
 */
package com.quadalio.aihomework.utils

enum class FlagSetterLambda private constructor(private val kind: Int) : () -> Unit {
    False(0),
    True(1);

    override fun invoke() {
        if (this.kind != 0) {
            StuckPointUtils.subscribeState.value = true
        }
    }
}
