/*
 * Holds the six arguments a video answer screen receives, and rebuilds them from a Bundle in
 * fromBundle. Reading walks the keys in declaration order and stops at the first key that is
 * absent, or whose string value is null, by throwing IllegalArgumentException. Only the
 * constructor runs after all the checks pass. equals, hashCode and toString cover all six values,
 * so instances read from bundles with equal contents compare equal.
 */
package com.quadalio.aihomework.ui.videoanswer

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Every property is a read-only val, so an instance never changes after the constructor or
 * fromBundle builds it.
 */
class VideoAnswerFragmentArgs(
    val askMsgId: String,
    val replyMsgId: String,
    val category: Int,
    val pvalLabel: Int,
    val viewText: String,
    val chatPageFrom: String,
) : NavArgs {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Compares runtime classes instead of using an "is" check, so a subclass instance never
        // equals an instance of this class, even with the same six values.
        if (other == null || this::class != other::class) return false

        other as VideoAnswerFragmentArgs

        if (askMsgId != other.askMsgId) return false
        if (replyMsgId != other.replyMsgId) return false
        if (category != other.category) return false
        if (pvalLabel != other.pvalLabel) return false
        if (viewText != other.viewText) return false
        if (chatPageFrom != other.chatPageFrom) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds the fields in declaration order with the multiplier 31, and Int fields go in as
        // their own value. Example: askMsgId "a" (hash 97), then replyMsgId "b" (hash 98), gives
        // 31 * 97 + 98 = 3105 before category is added.
        var result = askMsgId.hashCode()
        result = 31 * result + replyMsgId.hashCode()
        result = 31 * result + category
        result = 31 * result + pvalLabel
        result = 31 * result + viewText.hashCode()
        result = 31 * result + chatPageFrom.hashCode()
        return result
    }

    override fun toString(): String {
        return "VideoAnswerFragmentArgs(askMsgId=$askMsgId, replyMsgId=$replyMsgId, category=$category, pvalLabel=$pvalLabel, viewText=$viewText, chatPageFrom=$chatPageFrom)"
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): VideoAnswerFragmentArgs {
            // Set before any read, so values stored in the Bundle are unpacked with this app's
            // class loader.
            bundle.classLoader = VideoAnswerFragmentArgs::class.java.classLoader
            val __askMsgId : String?
            if (bundle.containsKey("askMsgId")) {
                __askMsgId = bundle.getString("askMsgId")
                if (__askMsgId == null) {
                    throw IllegalArgumentException("Argument \"askMsgId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"askMsgId\" is missing and does not have an android:defaultValue")
            }
            val __replyMsgId : String?
            if (bundle.containsKey("replyMsgId")) {
                __replyMsgId = bundle.getString("replyMsgId")
                if (__replyMsgId == null) {
                    throw IllegalArgumentException("Argument \"replyMsgId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"replyMsgId\" is missing and does not have an android:defaultValue")
            }
            val __category : Int
            // Int arguments need only the presence check, since getInt cannot return null; a key
            // holding a non-int value reads as 0 instead of throwing.
            if (bundle.containsKey("category")) {
                __category = bundle.getInt("category")
            } else {
                throw IllegalArgumentException("Required argument \"category\" is missing and does not have an android:defaultValue")
            }
            val __pvalLabel : Int
            if (bundle.containsKey("pvalLabel")) {
                __pvalLabel = bundle.getInt("pvalLabel")
            } else {
                throw IllegalArgumentException("Required argument \"pvalLabel\" is missing and does not have an android:defaultValue")
            }
            val __viewText : String?
            if (bundle.containsKey("viewText")) {
                __viewText = bundle.getString("viewText")
                if (__viewText == null) {
                    throw IllegalArgumentException("Argument \"viewText\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"viewText\" is missing and does not have an android:defaultValue")
            }
            val __chatPageFrom : String?
            if (bundle.containsKey("chatPageFrom")) {
                __chatPageFrom = bundle.getString("chatPageFrom")
                if (__chatPageFrom == null) {
                    throw IllegalArgumentException("Argument \"chatPageFrom\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"chatPageFrom\" is missing and does not have an android:defaultValue")
            }
            // Reached only when all six keys were present and no string was null, so the nullable
            // locals are smart-cast to the non-null constructor parameters.
            return VideoAnswerFragmentArgs(__askMsgId, __replyMsgId, __category, __pvalLabel, __viewText, __chatPageFrom)
        }
    }
}
