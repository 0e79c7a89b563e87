/*
 * Holds the arguments for opening a photo chat and reads them from a Bundle by key.
 */
package chat

import android.os.Bundle
import com.quadalio.aihomework.data.common.PhotoChatAskArgs

data class SingleQuestionChatFragmentArgs(val sessionId: String, val sessionType: Int, val fromHistory: Boolean, val askArgs: PhotoChatAskArgs?, val hideSnap: Boolean = false) {
    /**
     * A missing sessionId becomes an empty string. A missing type or flag reads as 0 or false, and
     * askArgs is null unless the stored value is a PhotoChatAskArgs.
     */
    companion object {
        /** The arguments a navigation to a photo chat carries (MainDirections' chat actions). */
        @JvmStatic
        fun fromBundle(bundle: Bundle): SingleQuestionChatFragmentArgs = SingleQuestionChatFragmentArgs(
            bundle.getString("sessionId").orEmpty(),
            bundle.getInt("sessionType"),
            bundle.getBoolean("fromHistory"),
            @Suppress("DEPRECATION") (bundle.getSerializable("askArgs") as? PhotoChatAskArgs),
            bundle.getBoolean("hideSnap"),
        )
    }
}
