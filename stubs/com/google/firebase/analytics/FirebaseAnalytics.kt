// Stands in for Firebase Analytics (com.google.firebase.analytics.FirebaseAnalytics); there is no Firebase project to report to, so events go to the device log and nowhere else.
package com.google.firebase.analytics

import android.os.Bundle
import android.util.Log

class FirebaseAnalytics private constructor() {

    /** Writes the event and its parameters to the log; nothing is sent. */
    fun logEvent(name: String, params: Bundle?) {
        val text = params?.keySet()?.joinToString(", ") { "$it=${params.get(it)}" } ?: ""
        Log.d("FirebaseAnalytics", "$name {$text}")
    }

    companion object {
        @JvmField
        val instance = FirebaseAnalytics()
    }
}
