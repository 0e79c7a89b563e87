/*
 * Runs deferred UI work for the points version of the mine screen, with one of five actions chosen
 * by caseIndex. Indexes 0 and 2 locate rows of viewModel.items inside the RecyclerView and attach
 * observers or input listeners to them. Indexes 1 and 3 scroll to the bottom, and any other index
 * scrolls back to the top; MineFragment4PointsObserver case 3 posts that one. Row lookups use an
 * item's position in viewModel.items as the RecyclerView child index, and a missing item or child
 * skips the wiring.
 */
package app.mine

import android.view.View
import androidx.core.widget.doAfterTextChanged
import app.camera5.FunctionObserver
import app.chat.LogUtil2
import app.subscribe.SubscribeManager
import com.quadalio.aihomework.R
import com.quadalio.aihomework.ui.mine.MineFragment4Points

class MineFragment4PointsTask(
    val owner: MineFragment4Points,
    val caseIndex: Int
) : Runnable {

    override fun run() {
        when (caseIndex) {
            0 -> {
                // 拿到订阅项的view对象，监听订阅状态和订阅信息
                val items = owner.viewModel.items
                // indexOf gives -1 when the subscribe item is absent, which skips the whole block.
                val itemIndex = items.indexOf(SubscribeItem)
                if (itemIndex >= 0) {
                    val itemView =
                        owner.binding.recyclerView.getChildAt(itemIndex)
                    // Both observers are bound to viewLifecycleOwner. Registration is skipped
                    // unless the fragment is added and not detached.
                    if (itemView != null && owner.isAdded && !owner.isDetached) {
                        // A pendingLiveData emission reaches ViewSubscribeObserver index 0. That
                        // observer ignores the value and redraws from the latest countdownTimer
                        // info.
                        SubscribeManager.pendingLiveData.observe(
                            owner.viewLifecycleOwner,
                            FunctionObserver(11, ViewSubscribeObserver(owner, itemView, 0))
                        )
                        val countdownTimer = owner.viewModel.countdownTimer
                        val lifecycleOwner = owner.viewLifecycleOwner
                        val observer = ViewSubscribeObserver(owner, itemView, 1)
                        // countdownTimer values come from MineFragment4PointsObserver.handleUser
                        // and redraw the subscribe row directly.
                        countdownTimer.observe(lifecycleOwner, FunctionObserver(11, observer))
                    }
                }
                // 拿到入口项的view对象，监听中间文案
                val entryItems = owner.viewModel.items
                val entryIndex = entryItems.indexOf(MineLayoutEntryWithPlaceholder.INSTANCE)
                if (entryIndex >= 0) {
                    val itemView1 =
                        owner.binding.recyclerView.getChildAt(entryIndex)
                    if (itemView1 != null) {
                        // pendingCountView is stored even when the fragment is not attached. The
                        // observer that writes into it is registered only when the fragment is
                        // attached.
                        owner.pendingCountView =
                            itemView1.findViewById(R.id.mine_layout4code_entry_center_tv)
                        if (owner.isAdded && !owner.isDetached) {
                            // Emissions reach MineFragment4PointsObserver index 5, which copies
                            // the string into pendingCountView.
                            SubscribeManager.emptyStringLiveData.observe(
                                owner.viewLifecycleOwner,
                                FunctionObserver(
                                    11,
                                    MineFragment4PointsObserver(owner, 5)
                                )
                            )
                        }
                    }
                }
            }
            1 -> {
                // 滚动到底部
                LogUtil2.verbose(
                    "MineFragment4Points",
                    "scrolltoBottom binding.mainLayout.measuredHeight :" + owner.binding.mainLayout.measuredHeight +
                            ",binding.scrollView.height :" + owner.binding.scrollView.measuredHeight
                )
                // Example: a content height of 2400 in an 1800 viewport scrolls to 600. Content of
                // 1500 in the same viewport gives -300, which is clamped to 0.
                val bottom = owner.binding.mainLayout.measuredHeight - owner.binding.scrollView.measuredHeight
                val calculatedBottom = if (bottom < 0) 0 else bottom
                owner.binding.scrollView.scrollTo(0, calculatedBottom)
            }
            2 -> {
                // 拿到兑换码输入项的view对象，绑定输入监听
                val codeItems = owner.viewModel.items
                val codeIndex = codeItems.indexOf(MineRedeemCodeEntry.INSTANCE)
                if (codeIndex >= 0) {
                    val itemView2 =
                        owner.binding.recyclerView.getChildAt(codeIndex)
                    if (itemView2 != null) {
                        owner.codeInput =
                            itemView2.findViewById(R.id.mine_layout4code_entry_code_et)
                        owner.submitButton =
                            itemView2.findViewById(R.id.mine_layout4code_entry_submit)
                        // Submit starts disabled and is enabled only while the input holds at
                        // least one character. Clearing the input disables it again.
                        owner.submitButton?.isEnabled = false
                        owner.tipView =
                            itemView2.findViewById(R.id.mine_layout4code_entry_tip)
                        owner.codeInput?.doAfterTextChanged {
                            owner.submitButton?.isEnabled = !it.isNullOrEmpty()
                        }
                    }
                }
            }
            3 -> {
                // This uses the view's own bottom scroll, unlike case 1, which computes the offset
                // from measured heights.
                owner.binding.scrollView.fullScroll(
                    View.FOCUS_DOWN
                )
            }
            else -> {
                // 滚动回顶部
                val scrollToTop = owner.binding.scrollView
                // Scrolling by the negative of both current offsets ends at (0, 0), animated.
                scrollToTop.smoothScrollBy(
                    0 - scrollToTop.scrollX,
                    0 - scrollToTop.scrollY
                )
            }
        }
    }
}
