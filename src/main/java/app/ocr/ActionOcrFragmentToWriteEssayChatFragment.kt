/*
 * Navigation action to the essay-writing chat screen, carrying one WriteEssayChatDirectionArgs
 * value. Each read of arguments builds a new Bundle with that value under the key "writingArgs".
 */
package app.ocr

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.quadalio.aihomework.R
import com.quadalio.aihomework.data.common.WriteEssayChatDirectionArgs
import java.io.Serializable

data class ActionOcrFragmentToWriteEssayChatFragment(
    val writingArgs: WriteEssayChatDirectionArgs
) : NavDirections {

    override val actionId: Int
        get() = R.id.action_ocr_to_writeEssay

    override val arguments: Bundle
        get() = Bundle().apply {
            // Parcelable is checked before Serializable. If the argument type implements neither,
            // reading arguments throws UnsupportedOperationException instead of returning a
            // bundle.
            if (Parcelable::class.java.isAssignableFrom(WriteEssayChatDirectionArgs::class.java)) {
                putParcelable("writingArgs", writingArgs as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(WriteEssayChatDirectionArgs::class.java)) {
                putSerializable("writingArgs", writingArgs as Serializable)
            } else {
                throw UnsupportedOperationException(WriteEssayChatDirectionArgs::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
        }
}
