// Stands in for Firebase Cloud Messaging's KTX entry point (com.google.firebase.messaging.ktx.messaging). The push
// service cannot be had here (there is no Firebase project to register with).
@file:JvmName("MessagingKt")
package com.google.firebase.messaging.ktx

import com.google.firebase.ktx.Firebase
import com.google.firebase.messaging.FirebaseMessaging

val Firebase.messaging: FirebaseMessaging
    get() = FirebaseMessaging.instance
