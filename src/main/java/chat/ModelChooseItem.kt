/*
 * Chat list row that shows the icons of the model scenes stacked at the row's end, or only
 * singleScene when singleMode is set. It uses either the compact guide layout or the normal one.
 * Each bind redraws the icons into the icon frame, stores the root view, and reschedules a delayed
 * task on the main looper. That task reads the root view from the latest bind and checks shared
 * guide flags before laying the model guide over the page.
 */
package chat

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.core.ServiceLocator
import app.launch.ActivityTracker
import app.launch.AppPreferences
import app.user.UserManager
import com.quadalio.aihomework.views.GlobalLayoutListener
import com.quadalio.aihomework.views.ModelChooserPopup
import com.bumptech.glide.Glide
import com.quadalio.aihomework.R
import com.quadalio.aihomework.data.network.model.ModelScene
import com.quadalio.aihomework.databinding.ItemModelChooseBinding
import com.quadalio.aihomework.databinding.ItemModelChooseGuideBinding
import com.quadalio.aihomework.databinding.ViewAwareItem
import com.quadalio.aihomework.views.DisplayTextProvider
import com.quadalio.aihomework.views.LiteralTextValue
import density.DensityUtils

class ModelChooseItem(val scenes: MutableList<ModelScene>, private val compact: Boolean) :
    WritingItem(), ViewAwareItem {
    /**
     * Drawn only in single mode; when it is null, single mode draws no icons at all.
     */
    var singleScene: ModelScene? = null
    var rootView: View? = null
    var singleMode: Boolean = false
    /**
     * The row's title comes from this empty text provider, not from the title string below.
     */
    private val sceneHolder = DisplayTextProvider.EMPTY

    override val layoutRes: Int get() =
        if (compact) R.layout.item_model_choose_guide else R.layout.item_model_choose

    override fun getIconRes(): Int = 0

    override fun getTitle(): LiteralTextValue = sceneHolder

    /**
     * Uses the normal, non-compact layout.
     */
    constructor(generatedModels: ArrayList<ModelScene>) : this(generatedModels, false)

    var title: String = ServiceLocator.appContext.getString(R.string.app_chat_mode_choose)

    /**
     * Created once per row on first bind. It is tied to the main looper, so the guide task runs on
     * the UI thread.
     */
    private val mainHandler by lazy(MainHandlerProvider.MAIN_HANDLER)

    /**
     * The model guide over this row, once: for a user who registered today (the guide's flag is cleared
     * for the others), laid over the page once the row is laid out (ModelChooserPopup).
     */
    private val dismissRunnable = Runnable {
        if (!ModelChooserPopup.guideShown) {
            val activity = ActivityTracker.getResumedActivity()
            val anchorView = rootView
            // The guide needs a resumed activity, a row bound at least once, and the persisted
            // first-guide flag still set.
            if (activity != null && anchorView != null && AppPreferences.modelGuideFirst) {
                if (!UserManager.isRegisteredRecently()) {
                    AppPreferences.modelGuideFirst = false
                } else {
                    ModelChooserPopup.guideShown = true
                    val group = activity.findViewById<ViewGroup>(android.R.id.content)
                    // Requesting layout forces a layout pass, so the global-layout listener added
                    // next gets called.
                    anchorView.requestLayout()
                    anchorView.viewTreeObserver?.addOnGlobalLayoutListener(
                        GlobalLayoutListener(activity, anchorView, group, scenes))
                }
            }
        }
    }

    override fun onBind(binding: ViewDataBinding, recyclerView: RecyclerView) {
        // Any other binding type is ignored: no icons are drawn and no guide task is scheduled.
        if (binding !is ItemModelChooseBinding && binding !is ItemModelChooseGuideBinding) return
        var layoutIcons: FrameLayout? = null
        when (binding) {
            is ItemModelChooseBinding -> {
                layoutIcons = binding.layoutIcons
            }
            is ItemModelChooseGuideBinding -> {
                layoutIcons = binding.layoutIcons
            }
        }
        // Normal mode draws every scene; single mode draws only singleScene, wrapped in a one-item
        // list so the same renderer handles it.
        if (!singleMode) {
            if (layoutIcons != null) renderIcons(layoutIcons, scenes)
        } else if (singleScene != null && layoutIcons != null) {
            val collection: Collection<ModelScene> = mutableListOf(singleScene!!)
            renderIcons(layoutIcons, collection)
        }

        rootView = binding.root

        // Removing the pending task first keeps only one scheduled per row. Rapid rebinds push the
        // guide check to 500 ms after the last bind.
        mainHandler.removeCallbacks(dismissRunnable)
        mainHandler.postDelayed(dismissRunnable, 500)
    }

    companion object {

        /**
         * Rebuilds the frame from scratch. The list is reversed, and each icon is 16 dp wide,
         * end-aligned, and shifted 10 dp times its index from the end. With three scenes, the last
         * scene sits at the end with margin 0 and the first sits at 20 dp. Each icon overlaps its
         * neighbour by 6 dp, and the first scene is added last, so it is drawn on top.
         */
        private fun renderIcons(model: FrameLayout, list: Collection<ModelScene>) {
            model.removeAllViews()
            // Replaces the frame's layout params with wrap-content LinearLayout params, so the
            // frame's parent must be a LinearLayout.
            model.layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            list.reversed().forEachIndexed { idx, it ->
                val imageView = ImageView(model.context)
                imageView.layoutParams = FrameLayout.LayoutParams(
                    DensityUtils.dpToPx(16f, imageView.context),
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    gravity = Gravity.END
                    marginEnd = DensityUtils.dpToPx(10f, imageView.context) * idx
                }
                // Scenes with enumFiled above 51 get an oval white background with a 1 dp grey
                // border and 1 dp padding around the icon.
                if (it.enumFiled > 51) {
                    imageView.setBackgroundColor(Color.WHITE)
                    imageView.setPadding(
                        DensityUtils.dpToPx(1f, imageView.context),
                        DensityUtils.dpToPx(1f, imageView.context),
                        DensityUtils.dpToPx(1f, imageView.context),
                        DensityUtils.dpToPx(1f, imageView.context)
                    )
                    imageView.background = GradientDrawable().apply {
                        setColor(Color.WHITE)
                        setStroke(
                            DensityUtils.dpToPx(1f, imageView.context),
                            Color.parseColor("#E7E7E7")
                        )
                        shape = GradientDrawable.OVAL
                    }
                }
                // Glide loads the icon asynchronously, so the view is added before its image
                // arrives.
                Glide.with(model.context)
                    .load(it.icon)
                    .into(imageView)
                model.addView(imageView)
            }
        }
    }
}
