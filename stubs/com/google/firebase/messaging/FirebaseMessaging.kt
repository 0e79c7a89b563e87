// Stands in for Firebase Cloud Messaging (com.google.firebase.messaging.FirebaseMessaging). The push service cannot
// be had here: the token it hands out is made on this device, once for the install, and no message ever comes.
package com.google.firebase.messaging

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.UUID

class FirebaseMessaging private constructor() {

    private val installToken: String by lazy { UUID.randomUUID().toString() }

    /** This install's push token, at once. */
    val token: Task<String>
        get() = Tasks.forResult(installToken)

    companion object {
        @JvmStatic
        val instance = FirebaseMessaging()
    }
}
