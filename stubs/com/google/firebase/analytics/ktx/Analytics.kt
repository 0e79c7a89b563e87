// Stands in for Firebase Analytics' KTX extension (com.google.firebase.analytics.ktx.analytics), which the registry does not serve.
package com.google.firebase.analytics.ktx

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.ktx.Firebase

/** The app's one analytics instance. */
val Firebase.analytics: FirebaseAnalytics
    get() = FirebaseAnalytics.instance
