/*
 * Switches the fragment to tab 1, then sends the tab id to the chat fragment's event channel,
 * suspending until the channel accepts it.
 */
package app.home.screenshot

import app.chat.LogUtil2
import app.chat.MainChatFragment
import com.quadalio.aihomework.ui.home.HomeFragment

suspend fun handleTabId(tabId:String,fragment: HomeFragment){
    HomeFragment.selectTab(fragment, 1)
    LogUtil2.i("HomeFragment", "========it:$tabId")
    MainChatFragment.eventChannel.send(tabId)
}
