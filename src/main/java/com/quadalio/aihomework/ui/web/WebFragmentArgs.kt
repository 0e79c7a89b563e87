/*
 * Carries the two navigation arguments of the web screen, a nested Bundle and a url, and converts
 * them to and from a Bundle or a SavedStateHandle. toBundle pairs with fromBundle, and
 * toSavedStateHandle pairs with fromSavedStateHandle. Both pairs use the keys "bundle" and "url",
 * so renaming a key on one side breaks reading on the other. Reading throws
 * IllegalArgumentException when the nested bundle is absent or null, while a missing url falls
 * back to an empty string.
 */
package com.quadalio.aihomework.ui.web

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable
import kotlin.jvm.JvmStatic

/**
 * bundle is required and non-null. url is nullable and defaults to an empty string, the same
 * default the readers use when the "url" key is absent.
 */
data class WebFragmentArgs(
        val bundle: Bundle,
        val url: String? = ""
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // Bundle implements Parcelable, so the nested bundle is stored with putParcelable under
        // the key "bundle".
        if (Parcelable::class.java.isAssignableFrom(Bundle::class.java)) {
            result.putParcelable("bundle", this.bundle as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Bundle::class.java)) {
            result.putSerializable("bundle", this.bundle as Serializable)
        } else {
            throw UnsupportedOperationException(Bundle::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A null url is stored as a null string, so fromBundle reads it back as null rather than
        // as the empty default.
        result.putString("url", this.url)
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(Bundle::class.java)) {
            result.set("bundle", this.bundle as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Bundle::class.java)) {
            result.set("bundle", this.bundle as Serializable)
        } else {
            throw UnsupportedOperationException(Bundle::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.set("url", this.url)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): WebFragmentArgs {
            // Setting the class loader before any read lets parcelled values inside the incoming
            // bundle be unpacked with this app's classes.
            bundle.classLoader = WebFragmentArgs::class.java.classLoader
            val __bundle : android.os.Bundle?
            if (bundle.containsKey("bundle")) {
                if (Parcelable::class.java.isAssignableFrom(Bundle::class.java) ||
                        Serializable::class.java.isAssignableFrom(Bundle::class.java)) {
                    __bundle = bundle.get("bundle") as android.os.Bundle?
                } else {
                    throw UnsupportedOperationException(Bundle::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__bundle == null) {
                    throw IllegalArgumentException("Argument \"bundle\" is marked as non-null but" +
                            " was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"bundle\" is missing and " +
                        "does not have an android:defaultValue")
            }
            // containsKey tells an absent url, which becomes empty, apart from one stored as null,
            // which stays null. For example, a Bundle holding url=null gives
            // WebFragmentArgs(bundle, null).
            val __url : String?
            if (bundle.containsKey("url")) {
                __url = bundle.getString("url")
            } else {
                __url = ""
            }
            return WebFragmentArgs(__bundle, __url)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): WebFragmentArgs {
            // Applies the same rules as fromBundle: a missing or null "bundle" entry throws
            // IllegalArgumentException, and an absent "url" key becomes an empty string.
            val __bundle : android.os.Bundle?
            if (savedStateHandle.contains("bundle")) {
                if (Parcelable::class.java.isAssignableFrom(Bundle::class.java) ||
                        Serializable::class.java.isAssignableFrom(Bundle::class.java)) {
                    __bundle = savedStateHandle.get("bundle") as android.os.Bundle?
                } else {
                    throw UnsupportedOperationException(Bundle::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__bundle == null) {
                    throw IllegalArgumentException("Argument \"bundle\" is marked as non-null but" +
                            " was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"bundle\" is missing and " +
                        "does not have an android:defaultValue")
            }
            val __url : String?
            if (savedStateHandle.contains("url")) {
                __url = savedStateHandle["url"]
            } else {
                __url = ""
            }
            return WebFragmentArgs(__bundle, __url)
        }
    }
}
