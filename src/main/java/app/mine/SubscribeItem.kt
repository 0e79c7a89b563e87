/*
 * Defines a single shared list entry for the subscribe row. It supplies the layout, title and
 * icon, logs a statistics event when selected, and on binding paints a horizontal color gradient
 * across the prefix text. Because it is an object, selectedObservable and enabledObservable are
 * one pair of observables, both starting false, shared by every place the item is bound.
 */
package app.mine

import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import androidx.databinding.ObservableField
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.quadalio.aihomework.R
import com.quadalio.aihomework.databinding.ItemSubscribeBinding
import com.quadalio.aihomework.databinding.ViewAwareItem
import com.quadalio.aihomework.views.DisplayTextProvider
import com.quadalio.aihomework.views.StringResItem
import com.dradenor.nlog.statistics.Statistics

object SubscribeItem : CommunityTarget(),
    ViewAwareItem {

    override val layoutRes: Int = R.layout.item_subscribe

    @JvmStatic
    val selectedObservable: ObservableField<Boolean> = ObservableField(false)

    @JvmStatic
    val enabledObservable: ObservableField<Boolean> = ObservableField(false)

    override val title: DisplayTextProvider =
        StringResItem(R.string.purchased_history_title)

    override val icon: Int = R.drawable.bg_start_red_dot

    override fun onSelected() {
        Statistics.onNlogStatEvent("H6B_028")
    }

    override fun onBind(
        binding: ViewDataBinding,
        recyclerView: RecyclerView,
    ) {
        if (binding is ItemSubscribeBinding) {
            // Measure first so the gradient spans the prefix text width
            binding.tvDes2Prefix.measure(0, 0)
            // measure(0, 0) uses an unspecified spec, so measuredWidth is the text's natural
            // width; CLAMP repeats the end colors beyond it.
            val shader = LinearGradient(
                0f, 0f, binding.tvDes2Prefix.measuredWidth.toFloat(), 0f, Color.parseColor("#532F96"),
                Color.parseColor("#CA47F8"), Shader.TileMode.CLAMP
            )
            binding.tvDes2Prefix.paint
                .apply {
                    this.shader = shader
                }
            // A redraw is needed because changing the paint's shader alone does not refresh the
            // view.
            binding.tvDes2Prefix.invalidate()

        }
    }


}
