package app.dialogs

import com.quadalio.aihomework.utils.AppConfigHolder
import kotlinx.coroutines.withContext

/**
 * 切换到 [AppConfigHolder.lazyDispatcher] 执行 [ConfigRefreshBlock]。
 */
private suspend fun DeepLinkQuestionDialog.refreshConfig() {
    // Runs the refresh block on the config holder's dispatcher and suspends until it finishes.
    withContext(AppConfigHolder.lazyDispatcher, ConfigRefreshBlock(this))
}
