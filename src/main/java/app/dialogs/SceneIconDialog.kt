/*
 * Shows a bottom dialog with two dismissing click targets and a row of scene icons read from the
 * cached init config. onViewCreated wires the dismiss listeners first, then reads the scene list.
 * It hides the container when the list is empty or missing, and otherwise rebuilds the icon row
 * from entries whose enumFiled is 101 or 202.
 */
package app.dialogs

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.base.BaseBottomDialog
import density.DensityUtils
import app.launch.AppPreferences
import com.bumptech.glide.Glide
import com.quadalio.aihomework.R

class SceneIconDialog : BaseBottomDialog() {

    private var container: ViewGroup? = null
    override fun getLayoutRes(): Int {
        return R.layout.dialog_scene_icon
    }



    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val backIcon = view.findViewById<ImageView>(R.id.backIcon)!!
        container = view.findViewById<ViewGroup>(R.id.container)
        backIcon.setOnClickListener(
            DismissClickListener(
                this, 0
            )
        )
        view.findViewById<TextView>(R.id.firstClick)!!.setOnClickListener(
            DismissClickListener(
                this, 1
            )
        )
        // Falls back to sceneChat only when sceneQuestion is null; an empty sceneQuestion list is
        // kept and hides the container.
        val sceneQuestion =
            AppPreferences.initConfig?.multiModelConf?.sceneQuestion ?: AppPreferences.initConfig?.multiModelConf?.sceneChat
        if (sceneQuestion == null || sceneQuestion.isEmpty()) {
            container?.visibility = View.GONE
            return
        }
        container?.visibility = View.VISIBLE
        val tempSceneEx = sceneQuestion.filter {
            (it.enumFiled == 101 || it.enumFiled == 202)
        }
        // idx only decides spacing: every icon after the first gets a 4dp start margin, so two
        // icons sit 4dp apart.
        var idx = firstIndex
        container?.findViewById<LinearLayout>(R.id.iconContainer)?.apply {
            // Clearing first keeps repeated view creation from stacking duplicate icons.
            removeAllViews()
            tempSceneEx.forEach {
                val iconView = ImageView(context)
                val lp = FrameLayout.LayoutParams(
                    DensityUtils.dpToPx(20f, context),
                    DensityUtils.dpToPx(20f, context)
                )
                if (idx > firstIndex) {
                    lp.marginStart = DensityUtils.dpToPx(4f, context)
                }
                iconView.layoutParams = lp
                // Every filtered entry has enumFiled 101 or 202, both above 51, so each icon gets
                // the white oval drawable, which replaces the plain white color set just before.
                if (it.enumFiled > 51) {
                    iconView.setBackgroundColor(Color.WHITE)
                    val shapeBg = GradientDrawable()
                    //设置背景填充色
                    shapeBg.setColor(Color.WHITE)
                    //设置形状为圆形
                    shapeBg.shape = GradientDrawable.OVAL
                    iconView.background = shapeBg
                }

                Glide.with(context).load(it.icon).into(iconView)
                addView(iconView)
                idx++
            }
        }

    }

    /**
     * Unlike ResPosDialog, this dialog closes when the user taps outside it.
     */
    override fun isDismissOnTouchOutside(): Boolean {
        return true
    }


    override fun getWidthParam(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun getHeightParam(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    companion object {
        const val firstIndex = 0
    }
}
