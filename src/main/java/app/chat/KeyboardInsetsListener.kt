/*
 * Shifts chat views up by the fixed offset when invoked with a value i, but only while the target
 * fragment's keepScreenOn is set. A non-zero kind treats the target as a photo chat fragment. It
 * either animates the web container or pads its bottom, and it always animates the input bar. A
 * kind of zero treats the target as a whole-page chat fragment, gated by a minimum keyboard
 * height.
 */
package app.chat

import android.animation.ObjectAnimator
import chat.PhotoChatBaseFragment
import com.quadalio.aihomework.databinding.FragmentIndependentChatBinding
import com.quadalio.aihomework.ui.ixmerio.WholePageNewSearchFragment

class KeyboardInsetsListener(
    private val kind: Int,
    val offset: Int,
    private val target: BaseChatFragment,
) : Function1<Int, Unit> {
    override fun invoke(i: Int) {
        // The cast throws if kind does not match the target's real type.
        if (kind != 0) {
            val photoChatFragment = this.target as PhotoChatBaseFragment<*>
            if (photoChatFragment.keepScreenOn) {
                val webHeight = (photoChatFragment.binding as FragmentIndependentChatBinding).flWebContainer.height
                val shortcutHeight = (photoChatFragment.binding as FragmentIndependentChatBinding).rvPhotoChatShortcutList.height
                // Example: offset 300, i 400, shortcut list 100, web container 500 gives 600 >
                // 500, so the container moves by -200 when shortcuts animate, else by -300.
                if ((offset + i) - shortcutHeight > webHeight) {
                    val distance =
                        if (photoChatFragment.shouldAnimateShortcut()) -(offset - shortcutHeight).toFloat() else -offset.toFloat()
                    photoChatFragment.webAnimator =
                        ObjectAnimator.ofFloat(
                            (photoChatFragment.binding as FragmentIndependentChatBinding).flWebContainer,
                            "translationY",
                            distance,
                        )
                    photoChatFragment.webAnimator?.duration = 200
                    photoChatFragment.webAnimator?.start()
                } else {
                    // The bottom padding uses the same amount as the translation branch: offset
                    // less the shortcut height when shortcuts animate, else the full offset.
                    val j = if (photoChatFragment.shouldAnimateShortcut()) {
                        offset - shortcutHeight
                    } else {
                        offset
                    }
                    val flWebContainer = (photoChatFragment.binding as FragmentIndependentChatBinding).flWebContainer
                    flWebContainer.setPadding(
                        flWebContainer.paddingLeft,
                        flWebContainer.paddingTop,
                        flWebContainer.paddingRight,
                        j,
                    )
                }
                val rootView = (photoChatFragment.binding as FragmentIndependentChatBinding)
                    .photoChatSendInput
                    .root
                // Each animator is kept on the fragment and runs for 200 ms. The input bar always
                // rises by the full offset.
                photoChatFragment.inputAnimator =
                    ObjectAnimator.ofFloat(rootView, "translationY", -offset.toFloat())
                photoChatFragment.inputAnimator?.duration = 200
                photoChatFragment.inputAnimator?.start()
                if (!photoChatFragment.shouldAnimateShortcut()) {
                    photoChatFragment.shortcutAnimator =
                        ObjectAnimator.ofFloat(
                            (photoChatFragment.binding as FragmentIndependentChatBinding).rvPhotoChatShortcutList,
                            "translationY",
                            -offset.toFloat(),
                        )
                    photoChatFragment.shortcutAnimator?.duration = 200
                    photoChatFragment.shortcutAnimator?.start()
                }
            }
        } else {
            val wholePageFragment = this.target as WholePageChatFragment
            if (wholePageFragment.keepScreenOn) {
                // At or above the minimum, the views animate up by offset, with 60 as the first
                // argument. Below it, they reset to 0 and a non-null webView gets bottom padding
                // equal to offset.
                if (WholePageNewSearchFragment.minKeyboardHeight <= i) {
                    wholePageFragment.animateTranslationY(60, -offset.toFloat())
                } else {
                    wholePageFragment.animateTranslationY(0, 0f)
                    wholePageFragment.webView?.apply {
                        setPadding(
                            paddingLeft,
                            paddingTop,
                            paddingRight,
                            offset,
                        )
                    }
                }
            }
        }
    }
}
