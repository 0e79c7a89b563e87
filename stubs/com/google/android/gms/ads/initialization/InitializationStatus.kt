// Stands in for Google Mobile Ads' InitializationStatus: the state of each mediation adapter by name.
package com.google.android.gms.ads.initialization

fun interface InitializationStatus {
    fun getAdapterStatusMap(): Map<String, Any>
}
