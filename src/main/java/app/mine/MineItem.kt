/*
 * Defines the base item of the mine list, all using one layout and exposing an icon, a title and a
 * selection hook that subclasses can override. A click is handed to a ViewInteractionHandler with
 * this item unless CommonUtils reports it as too fast.
 */
package app.mine

import android.view.View
import androidx.annotation.LayoutRes
import com.quadalio.aihomework.R
import com.quadalio.aihomework.databinding.ObservableRvItem
import com.quadalio.aihomework.utils.CommonUtils
import com.quadalio.aihomework.views.DisplayTextProvider

/**
 * Base item of the mine list.
 */
abstract class MineItem : ObservableRvItem() {
    @LayoutRes
    override val layoutRes: Int = R.layout.item_mine

    @JvmField
    var actionType: Int = 0
    @JvmField
    var unreadCount: Int = 0

    open val icon: Int
        get() = 0
    open val title: DisplayTextProvider
        get() = DisplayTextProvider.EMPTY

    open fun onSelected() {
    }

    /** 分发点击事件 */
    fun dispatchClick(view: View, handler: ViewInteractionHandler) {
        // Too-fast clicks are dropped, so bindTarget is not called for them.
        if (!CommonUtils.isClickTooFast()) {
            handler.bindTarget(view, this, NoOpAction.DEFAULT_CALLBACK)
        }
    }
    fun setActionType(type: Int) {
        actionType = type
    }
}
