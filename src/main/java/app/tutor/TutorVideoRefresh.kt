/*
 * Reloads the video by calling refreshVideo with false.
 */
package app.tutor

import com.quadalio.aihomework.ui.tutor.TutorVideoFragmentNew

internal suspend fun TutorVideoFragmentNew.tutorVideoRefresh() {
    refreshVideo(false)
}
