/*
 * Carries the arguments for a video answer screen, the same six as VideoAnswerFragmentArgs plus a
 * required integer orientation, and rebuilds them from a Bundle through fromBundle. Keys are read
 * in declaration order. The first one that is absent, or that holds a null string, throws
 * IllegalArgumentException, so the message names only that argument. equals, hashCode and toString
 * all include orientation, so two instances that differ only in orientation are unequal and print
 * differently.
 */
package com.quadalio.aihomework.ui.videoanswer

import android.os.Bundle
import androidx.navigation.NavArgs

class VideoAnswerFragmentNewArgs(
    val askMsgId: String,
    val replyMsgId: String,
    val category: Int,
    val pvalLabel: Int,
    val viewText: String,
    val chatPageFrom: String,
    val orientation: Int,
) : NavArgs {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The runtime class must match exactly, so a subclass instance is never equal, even with
        // the same seven values.
        if (other == null || this::class != other::class) return false

        other as VideoAnswerFragmentNewArgs

        if (askMsgId != other.askMsgId) return false
        if (replyMsgId != other.replyMsgId) return false
        if (category != other.category) return false
        if (pvalLabel != other.pvalLabel) return false
        if (viewText != other.viewText) return false
        if (chatPageFrom != other.chatPageFrom) return false
        if (orientation != other.orientation) return false

        return true
    }

    override fun hashCode(): Int {
        // Seven fields are folded with multiplier 31, with orientation added last. When every
        // other field matches, orientation 1 and orientation 2 give hashes that differ by exactly
        // 1.
        var result = askMsgId.hashCode()
        result = 31 * result + replyMsgId.hashCode()
        result = 31 * result + category
        result = 31 * result + pvalLabel
        result = 31 * result + viewText.hashCode()
        result = 31 * result + chatPageFrom.hashCode()
        result = 31 * result + orientation
        return result
    }

    override fun toString(): String {
        return "VideoAnswerFragmentNewArgs(askMsgId=$askMsgId, replyMsgId=$replyMsgId, category=$category, pvalLabel=$pvalLabel, viewText=$viewText, chatPageFrom=$chatPageFrom, orientation=$orientation)"
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): VideoAnswerFragmentNewArgs {
            // The class loader is set before reading, so stored values unpack with this app's
            // classes.
            bundle.classLoader = VideoAnswerFragmentNewArgs::class.java.classLoader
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
            // category, pvalLabel and orientation are checked only for presence; getInt returns 0
            // for a value of another type.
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
            val __orientation : Int
            // orientation has no default. A bundle holding only the six keys that
            // VideoAnswerFragmentArgs needs passes every earlier check and then fails here.
            if (bundle.containsKey("orientation")) {
                __orientation = bundle.getInt("orientation")
            } else {
                throw IllegalArgumentException("Required argument \"orientation\" is missing and does not have an android:defaultValue")
            }
            // Only reached after every key passed its checks, so the nullable string locals are
            // smart-cast to non-null.
            return VideoAnswerFragmentNewArgs(__askMsgId, __replyMsgId, __category, __pvalLabel, __viewText, __chatPageFrom, __orientation)
        }
    }
}
