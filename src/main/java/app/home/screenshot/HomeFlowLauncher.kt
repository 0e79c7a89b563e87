/*
 * Forwards each tab id from seoDismissFlow to handleTabId. collectLatest cancels unfinished
 * handling when a newer id arrives.
 */
package app.home.screenshot

import app.dialogs.DeepLinkQuestionDialog
import com.quadalio.aihomework.ui.home.HomeFragment
import kotlinx.coroutines.flow.collectLatest

suspend fun launchTabFlow(  fragment: HomeFragment){
    DeepLinkQuestionDialog.seoDismissFlow.collectLatest { tabId ->
        handleTabId(tabId,fragment)
    }
}
