/*
 * Wraps the TutorArgs for the tutor video fragment in a data class with a fixed toString.
 */
package app.tutor

import com.quadalio.aihomework.data.common.TutorArgs

data class TutorVideoFragmentNewArgs(
    val videoArgs: TutorArgs
) {
    override fun toString(): String {
        return "TutorVideoFragmentNewArgs(videoArgs=$videoArgs)"
    }
}
