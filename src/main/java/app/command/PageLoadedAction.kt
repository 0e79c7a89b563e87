/*
 * Records a load state on a whole-page chat fragment and reports it through onScrollCallback.
 */
package app.command

import app.chat.LogUtil2
import app.chat.WholePageNewChatFragment
import app.fragment.BaseBindingFragment
import app.fragment.FragmentAction
import app.fragment.UiAction

class PageLoadedAction(val index: Int): UiAction(), FragmentAction {

    override fun apply(fragment: BaseBindingFragment<*>) {
        if (fragment is WholePageNewChatFragment) {
            LogUtil2.log("WholePageChatFragment", "onLoadFinished. index: ${fragment.index}, state: $index")
            // The constructor's index is stored as loadState, not as the fragment's own index; the
            // callback receives both values and is skipped when null.
            fragment.loadState = index
            fragment.onScrollCallback?.invoke(fragment.index, fragment.loadState)
        }
    }
}
