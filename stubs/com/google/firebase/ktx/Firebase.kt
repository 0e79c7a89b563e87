// Stands in for Firebase's KTX entry point (com.google.firebase.ktx.Firebase), which the registry does not serve.
package com.google.firebase.ktx

/** The receiver of the Firebase product extensions, such as `Firebase.analytics`. */
object Firebase
