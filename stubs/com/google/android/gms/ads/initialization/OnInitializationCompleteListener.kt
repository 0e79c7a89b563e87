// Stands in for Google Mobile Ads' OnInitializationCompleteListener: told once initialization is done.
package com.google.android.gms.ads.initialization

interface OnInitializationCompleteListener {
    fun onInitializationComplete(status: InitializationStatus)
}
