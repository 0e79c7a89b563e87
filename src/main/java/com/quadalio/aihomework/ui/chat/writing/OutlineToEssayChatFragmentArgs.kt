/*
 * Rebuilds the argument holder for the outline-to-essay chat screen from a navigation Bundle,
 * which must carry a non-null "writingArgs" entry. fromBundle checks, in order, that the key is
 * present, that the argument type can be stored in a Bundle, and that the stored value is
 * non-null. Any failed check throws instead of returning.
 */
package com.quadalio.aihomework.ui.chat.writing

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.quadalio.aihomework.data.common.WriteEssayChatDirectionArgs
import java.io.Serializable

data class OutlineToEssayChatFragmentArgs(
    val writingArgs: WriteEssayChatDirectionArgs
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): OutlineToEssayChatFragmentArgs {
            // Sets the class loader so the Bundle can unmarshal the custom
            // WriteEssayChatDirectionArgs class when it is read.
            bundle.classLoader = OutlineToEssayChatFragmentArgs::class.java.classLoader
            val __writingArgs: WriteEssayChatDirectionArgs?
            @Suppress("DEPRECATION")
            if (bundle.containsKey("writingArgs")) {
                // Tests the declared class, not the stored value, so the result is the same on
                // every call.
                if (Parcelable::class.java.isAssignableFrom(WriteEssayChatDirectionArgs::class.java)
                    || Serializable::class.java.isAssignableFrom(WriteEssayChatDirectionArgs::class.java)
                ) {
                    // A stored value of some other type makes this cast throw ClassCastException.
                    __writingArgs = bundle.get("writingArgs") as WriteEssayChatDirectionArgs?
                    if (__writingArgs == null) {
                        throw IllegalArgumentException("Argument \"writingArgs\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(
                        "${WriteEssayChatDirectionArgs::class.java.name} must implement Parcelable or " +
                                "Serializable or must be an Enum."
                    )
                }
            } else {
                // No default value exists, so a missing key always fails.
                throw IllegalArgumentException("Required argument \"writingArgs\" is missing and " +
                        "does not have an android:defaultValue")
            }
            return OutlineToEssayChatFragmentArgs(__writingArgs)
        }
    }
}
