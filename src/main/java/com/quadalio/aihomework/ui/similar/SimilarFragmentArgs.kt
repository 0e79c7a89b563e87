/*
 * Rebuilds the similar-questions screen arguments from a navigation Bundle, requiring a non-null
 * msgSvrId string and throwing IllegalArgumentException when it is missing or null.
 */
package com.quadalio.aihomework.ui.similar

import android.os.Bundle
import androidx.navigation.NavArgs

data class SimilarFragmentArgs(val msgSvrId: String) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SimilarFragmentArgs {
            // Sets the class loader before reading, so any values the Bundle unparcels resolve
            // through this class's loader.
            bundle.classLoader = SimilarFragmentArgs::class.java.classLoader
            if (bundle.containsKey("msgSvrId")) {
                val msgSvrId = bundle.getString("msgSvrId")
                    ?: throw IllegalArgumentException("Argument \"msgSvrId\" is marked as non-null but was passed a null value.")
                return SimilarFragmentArgs(msgSvrId)
            } else {
                throw IllegalArgumentException("Required argument \"msgSvrId\" is missing and does not have an android:defaultValue")
            }
        }
    }
}
