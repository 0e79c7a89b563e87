package ixmerio

import app.core.ServiceLocator
import app.repository.fetchRecentMessagesBetweenUsers
import app.user.UserManager
import com.quadalio.aihomework.utils.CuuidHelper

/**
 * Records for each crop path whether it already has history, so pages can be skipped later.
 */
suspend fun IxmeRioViewModel.loadResults() {
    val uidPrivacyOff = if (UserManager.isLogin()) UserManager.getUidString() else CuuidHelper.getAdId()
    val count = cropPaths.size

    for (index in 0 until count) {
        val cuuid = cropPaths[index]
        // Unix time in seconds, the bound the messages are newer than: below every stored time (in
        // milliseconds), so the query takes the page's messages, five at most.
        val last = System.currentTimeMillis() / 1000
        val recentMsgList = ServiceLocator.getRepository()
            .fetchRecentMessagesBetweenUsers(
                uidPrivacyOff,
                true,
                cuuid,
                last,
                5
            )
        // The first page always counts as loaded
        val isLoaded = if (index == 0) {
            true
        } else {
            // More than one recent message marks a later page as loaded.
            recentMsgList.size > 1
        }
        loadedMap[cuuid] = isLoaded
    }
}
