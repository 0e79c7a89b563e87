/*
 * Holds the three navigation arguments of the text chat screen and converts them to and from a
 * Bundle or a SavedStateHandle, using the keys "sessionId", "sessionType" and "fromHistory". The
 * two to-methods write every field under those keys, and the companion's from-methods read the
 * same keys back. Renaming a key in one place therefore means renaming it in all four methods.
 * When reading, a missing key or a null session id throws IllegalArgumentException; no default
 * value is substituted.
 */
package com.quadalio.aihomework.ui.chat.independent

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/**
 * None of the three fields has a default. A round trip through toBundle and then fromBundle
 * therefore gives back an instance equal to the original under data-class equality.
 */
data class TextChatFragmentArgs(
  val sessionId: String,
  val sessionType: Int,
  val fromHistory: Boolean
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("sessionId", this.sessionId)
    result.putInt("sessionType", this.sessionType)
    result.putBoolean("fromHistory", this.fromHistory)
    return result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("sessionId", this.sessionId)
    result.set("sessionType", this.sessionType)
    result.set("fromHistory", this.fromHistory)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): TextChatFragmentArgs {
      // The class loader is set on the incoming bundle before any value is read, and this changes
      // the caller's Bundle object itself.
      bundle.classLoader = TextChatFragmentArgs::class.java.classLoader
      val __sessionId : String?
      if (bundle.containsKey("sessionId")) {
        __sessionId = bundle.getString("sessionId")
        // getString returns null both for a stored null and for a value of another type under this
        // key, so either case ends in this exception.
        if (__sessionId == null) {
          throw IllegalArgumentException("Argument \"sessionId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"sessionId\" is missing and does not have an android:defaultValue")
      }
      val __sessionType : Int
      if (bundle.containsKey("sessionType")) {
        // Only the presence of the key is checked here. If the stored value is not an Int, getInt
        // returns 0 instead of failing.
        __sessionType = bundle.getInt("sessionType")
      } else {
        throw IllegalArgumentException("Required argument \"sessionType\" is missing and does not have an android:defaultValue")
      }
      val __fromHistory : Boolean
      if (bundle.containsKey("fromHistory")) {
        // As with getInt, a value of another type under this key comes back as false rather than
        // causing an error.
        __fromHistory = bundle.getBoolean("fromHistory")
      } else {
        throw IllegalArgumentException("Required argument \"fromHistory\" is missing and does not have an android:defaultValue")
      }
      return TextChatFragmentArgs(__sessionId, __sessionType, __fromHistory)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): TextChatFragmentArgs {
      val __sessionId : String?
      if (savedStateHandle.contains("sessionId")) {
        __sessionId = savedStateHandle["sessionId"]
        if (__sessionId == null) {
          throw IllegalArgumentException("Argument \"sessionId\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"sessionId\" is missing and does not have an android:defaultValue")
      }
      // Unlike fromBundle, the Int and Boolean values here are read as nullable and checked,
      // because a present key in a SavedStateHandle can still hold an explicit null.
      val __sessionType : Int?
      if (savedStateHandle.contains("sessionType")) {
        __sessionType = savedStateHandle["sessionType"]
        if (__sessionType == null) {
          throw IllegalArgumentException("Argument \"sessionType\" of type integer does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"sessionType\" is missing and does not have an android:defaultValue")
      }
      val __fromHistory : Boolean?
      if (savedStateHandle.contains("fromHistory")) {
        __fromHistory = savedStateHandle["fromHistory"]
        if (__fromHistory == null) {
          throw IllegalArgumentException("Argument \"fromHistory\" of type boolean does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"fromHistory\" is missing and does not have an android:defaultValue")
      }
      return TextChatFragmentArgs(__sessionId, __sessionType, __fromHistory)
    }
  }
}
