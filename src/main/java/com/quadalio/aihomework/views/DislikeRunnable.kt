/*
 * Runnable whose action is chosen by type; every type other than 0 calls the owner's onCancel.
 */
package com.quadalio.aihomework.views

class DislikeRunnable(
    private val owner: DislikeFeedbackView,
    private val type: Int
) : Runnable {
    override fun run() {
        when (type) {
            0 -> {
                owner.frame!!.height
            }
            else -> {
                owner.onCancel()
            }
        }
    }
}
