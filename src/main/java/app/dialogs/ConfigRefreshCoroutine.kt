package app.dialogs

import app.core.ServiceLocator
import com.quadalio.aihomework.utils.AppConfigHolder
import com.quadalio.aihomework.utils.EventChannelHolder
import kotlinx.coroutines.withContext

/**
 * 切换到 [AppConfigHolder.lazyDispatcher] 执行 [ConfigRefreshBlock]。
 */
private suspend fun DeepLinkQuestionDialog.refreshConfig() {
    // Runs the refresh block on the config holder's dispatcher and suspends until it finishes:
    // the linked question is asked for again, and its details go to the dialog's page.
    withContext(AppConfigHolder.lazyDispatcher) {
        ServiceLocator.apiServices.getQuestionDetails(AppConfigHolder.cachedName)?.data
            ?.let { EventChannelHolder.eventChannel.trySend(it) }
    }
}
