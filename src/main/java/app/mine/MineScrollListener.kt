/*
 * Slides a fragment's app bar up as content scrolls down and back down as it scrolls up. The two
 * branches do the same work, one for MineFragment and one for MineFragment4Points. State lives in
 * refs shared with the caller: lastScrollY for the delta, isAppBarTranslated as a flag, and
 * originalTranslationY as the position restored at the top.
 */
package app.mine

import android.view.View
import app.fragment.LazyLoadFragment
import com.quadalio.aihomework.ui.mine.MineFragment
import com.quadalio.aihomework.ui.mine.MineFragment4Points
import kotlin.jvm.internal.Ref

// type 0 serves MineFragment, any other value MineFragment4Points
class MineScrollListener(
    val lastScrollY: Ref.IntRef,
    val fragment: LazyLoadFragment<*>,
    val isAppBarTranslated: Ref.BooleanRef,
    val originalTranslationY: Ref.FloatRef,
    val type: Int
) : View.OnScrollChangeListener {

    override fun onScrollChange(
        v: View?,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int
    ) {
        when (type) {
            0 -> {
                val mineFragment = fragment as MineFragment
                // dy comes from lastScrollY rather than oldScrollY, and the next line stores
                // scrollY for the following call.
                val dy = scrollY - lastScrollY.element
                lastScrollY.element = scrollY
                // Downward scroll moves the bar up by dy but never past -20f. From 0, a scroll of
                // 15 gives -15, and a further 15 gives -30, which is clamped to -20.
                if (dy > 0 && mineFragment.binding.barLayout.translationY > -20f) {
                    val target = mineFragment.binding.barLayout.translationY - dy
                    mineFragment.binding.barLayout.translationY = if (target < -20f) -20f else target
                    isAppBarTranslated.element = true
                } else if (dy < 0) {
                    // Once the bar has been moved up, upward scrolling leaves it in place until
                    // scrollY reaches 0. That clears the flag and restores the recorded position,
                    // and the block below then also shifts it by -dy, capped at 0.
                    if (scrollY == 0) {
                        isAppBarTranslated.element = false
                        mineFragment.binding.barLayout.translationY = originalTranslationY.element
                    }
                    if (!isAppBarTranslated.element) {
                        val target = mineFragment.binding.barLayout.translationY - dy
                        mineFragment.binding.barLayout.translationY = if (target > 0f) 0f else target
                    }
                }
            }

            else -> {
                val mineFragment = fragment as MineFragment4Points
                val dy = scrollY - lastScrollY.element
                lastScrollY.element = scrollY
                if (dy > 0 && mineFragment.binding.barLayout.translationY > -20f) {
                    val target = mineFragment.binding.barLayout.translationY - dy
                    mineFragment.binding.barLayout.translationY = if (target < -20f) -20f else target
                    isAppBarTranslated.element = true
                } else if (dy < 0) {
                    if (scrollY == 0) {
                        isAppBarTranslated.element = false
                        mineFragment.binding.barLayout.translationY = originalTranslationY.element
                    }
                    if (!isAppBarTranslated.element) {
                        val target = mineFragment.binding.barLayout.translationY - dy
                        mineFragment.binding.barLayout.translationY = if (target > 0f) 0f else target
                    }
                }
            }
        }
    }

}
