/*
 * Records the app bar's translationY once, on the first layout change, into a shared FloatRef, for
 * one of two fragment classes picked by type. The listener detaches itself before reading, so
 * later layouts leave the recorded value alone. The fragment cast throws ClassCastException if
 * type and fragment don't match.
 */
package app.mine

import android.view.View
import app.fragment.LazyLoadFragment
import com.quadalio.aihomework.ui.mine.MineFragment
import com.quadalio.aihomework.ui.mine.MineFragment4Points
import kotlin.jvm.internal.Ref

// type 0 serves MineFragment, any other value MineFragment4Points
class MineLayoutListener(
    val originalTranslationY: Ref.FloatRef,
    val fragment: LazyLoadFragment<*>,
    val type: Int
) : View.OnLayoutChangeListener {

    override fun onLayoutChange(
        v: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        when (type) {
            0 -> {
                v.removeOnLayoutChangeListener(this)
                originalTranslationY.element = (fragment as MineFragment).binding.barLayout.translationY
            }

            else -> {
                v.removeOnLayoutChangeListener(this)
                originalTranslationY.element = (fragment as MineFragment4Points).binding.barLayout.translationY
            }
        }
    }

}
