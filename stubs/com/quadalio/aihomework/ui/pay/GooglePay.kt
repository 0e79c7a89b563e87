// Smallest version of the account part's GooglePay (the app's Play Billing client) for the launch flow, until that part builds its own; goes then.
package com.quadalio.aihomework.ui.pay

/** Billing is not connected: enabling it calls back with nothing bought. */
class GooglePay private constructor() {

    /** Whether billing is connected; it never is here. */
    fun checkGooglePay(): Boolean = false

    fun enableGooglePay(onReady: () -> Unit) {
        onReady()
    }

    companion object {
        private val instance = GooglePay()

        @JvmStatic
        fun getInstance(): GooglePay = instance
    }
}
