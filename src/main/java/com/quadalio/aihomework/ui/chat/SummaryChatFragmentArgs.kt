/*
 * Typed navigation arguments for SummaryChatFragment. They wrap a single
 * SummaryChatPageDirectionArgs stored in a Bundle under the key "summaryChatPageDirectionArgs".
 * fromBundle is the static entry point and delegates to parseBundle, which the fragment calls
 * directly.
 */
package com.quadalio.aihomework.ui.chat

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.quadalio.aihomework.data.common.SummaryChatPageDirectionArgs
import java.io.Serializable

/**
 * 文章大意
 */
data class SummaryChatFragmentArgs(val summaryChatPageDirectionArgs: SummaryChatPageDirectionArgs) :
    NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SummaryChatFragmentArgs {
            return parseBundle(bundle)
        }

        fun parseBundle(bundle: Bundle): SummaryChatFragmentArgs {
            // Setting this class loader lets the Bundle unmarshal the app's own argument class.
            bundle.classLoader = SummaryChatFragmentArgs::class.java.classLoader
            // A missing key raises IllegalArgumentException, since there is no default value.
            if (!bundle.containsKey("summaryChatPageDirectionArgs")) {
                throw IllegalArgumentException("Required argument \"summaryChatPageDirectionArgs\" is missing and does not have an android:defaultValue")
            }
            // The value is read only if the class is Parcelable or Serializable. Otherwise
            // UnsupportedOperationException is thrown.
            if (Parcelable::class.java.isAssignableFrom(SummaryChatPageDirectionArgs::class.java) || Serializable::class.java.isAssignableFrom(
                    SummaryChatPageDirectionArgs::class.java
                )
            ) {
                // A stored null is rejected, because the argument is non-null.
                val args = bundle.get("summaryChatPageDirectionArgs") as SummaryChatPageDirectionArgs?
                    ?: throw IllegalArgumentException("Argument \"summaryChatPageDirectionArgs\" is marked as non-null but was passed a null value.")
                return SummaryChatFragmentArgs(args)
            } else {
                throw UnsupportedOperationException(SummaryChatPageDirectionArgs::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
        }
    }
}
