// Smallest version of the account part's GooglePay (the app's Play Billing client) for the launch flow, until that part builds its own; goes then.
package com.quadalio.aihomework.ui.pay

/** Billing is not connected: enabling it calls back with nothing bought. */
class GooglePay private constructor() {

    fun enableGooglePay(onReady: () -> Unit) {
        onReady()
    }

    companion object {
        private val instance = GooglePay()

        @JvmStatic
        fun getInstance(): GooglePay = instance
    }
}
