/*
 * Shows a bottom dialog built from a possibly null server response, in one of three variants: a
 * full image, a picture with a styled title, or a text card with title, body and button. The
 * fields set at construction decide the variant and whether a picture URL exists. getLayoutRes
 * inflates the matching layout, and onViewCreated fills it from the response, routes clicks to
 * PhotoPageClickListener and then reports a display event. Placement 11 is treated as a full-width
 * banner whose window also gets a transparent status bar in onStart. Dismissal clears the shared
 * isResPosShowing flag.
 */
package app.dialogs

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import app.base.BaseBottomDialog
import globals.AppGlobals as BaseApplication
import statusbar.StatusBarUtils
import app.util.isResPosShowing
import app.util.setStatusBarTransparent
import com.bumptech.glide.Glide
import com.quadalio.aihomework.R
import com.quadalio.aihomework.data.network.model.ResPosConfigResponse
import com.quadalio.aihomework.databinding.setMargins
import com.quadalio.aihomework.utils.AppCommonUtils
import com.quadalio.aihomework.utils.DarkModeUtils
import com.quadalio.aihomework.utils.ResPosUtils
import com.quadalio.aihomework.views.Quintuple
import kotlin.math.roundToInt

/**
 * Every read of the response goes through safe calls, so a null response falls through to the
 * title variant with no text set, activity id -1 and placement id 0.
 */
class ResPosDialog(val response: ResPosConfigResponse?) : BaseBottomDialog() {
    private val tag = "ResPosShowDialog"
    /**
     * These three values only tell the layouts apart; they are compared solely in getLayoutRes and
     * onViewCreated.
     */
    private val typeTitle = 1
    private val typeText = 2
    private val typeImage = 3
    /**
     * Chosen once at construction from the current night-mode setting; null when the response or
     * any link of contentConfig.photoPagePic is missing.
     */
    private val picUrl = response?.let {
        if (DarkModeUtils.isUseNightStyle()) {
            response.contentConfig?.photoPagePic?.darkPicUrl
        } else {
            response.contentConfig?.photoPagePic?.lightPicUrl
        }
    }


    /**
     * Priority order: a non-empty light material URL wins, then a picture URL, else the title
     * card. For example, a response with only photoPagePic.lightPicUrl set gives typeText in day
     * mode.
     */
    private val type = when {
        !response?.contentConfig?.photoPageMaterial?.lightPicUrl.isNullOrEmpty() -> typeImage
        !picUrl.isNullOrEmpty() -> typeText
        else -> typeTitle
    }

    /**
     * Falls back to -1, which is then what the display report at the end of onViewCreated sends.
     */
    val activityId: Int = response?.adPlacementActivityId ?: -1
    /**
     * Placement 11 switches to the banner layout, full width and status-bar handling; any other
     * value, including the default 0, uses the regular layouts.
     */
    private val placementId: Int = response?.adPlacementId ?: 0
    /**
     * The flag reflects photoPagePic only, so an image-variant dialog without a photoPagePic URL
     * reports "0".
     */
    fun getHasPicUrl() = if (!picUrl.isNullOrEmpty()) "1" else "0"

    /**
     * The else branch is never reached, because type only takes the three values above.
     */
    override fun getLayoutRes(): Int {
        return when (type) {
            typeTitle -> R.layout.dialog_res_pos_title
            typeText -> R.layout.dialog_res_pos_text
            typeImage -> if (placementId == 11) R.layout.dialog_res_pos_banner else R.layout.dialog_res_pos_image
            else -> R.layout.dialog_res_pos_text
        }
    }

    /**
     * Resets the shared isResPosShowing flag after the base class handles dismissal; without this
     * the flag would stay true after the dialog is gone.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        isResPosShowing = false
    }

    /**
     * Outside taps are ignored, so closing goes through the close icon or the buttons wired in
     * onViewCreated.
     */
    override fun isDismissOnTouchOutside() = false

    /**
     * Only the banner placement spans the screen width; height always matches the parent.
     */
    override fun getWidthParam() = when (placementId) {
        11 -> ViewGroup.LayoutParams.MATCH_PARENT
        else -> ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun getHeightParam() = ViewGroup.LayoutParams.MATCH_PARENT

    /**
     * Fills whichever layout getLayoutRes inflated, so the ids looked up in each branch must exist
     * in that layout; the lookups marked !! throw if the view is absent.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        when (type) {
            typeTitle -> {
                view.findViewById<View>(R.id.contentLayout)
                val title = view.findViewById<TextView>(R.id.title)
                val text = view.findViewById<TextView>(R.id.text)
                val closeIcon = view.findViewById<ImageView>(R.id.closeIcon)!!
                val button = view.findViewById<TextView>(R.id.button)!!
                response?.content?.apply {
                    // Each title segment becomes a Quintuple of its text, 18, its color, "#131414"
                    // and its bold flag, and all segments are passed together to setStyledText.
                    val titleList = mutableListOf<Quintuple<String, Int, String, String, Int>>()
                    this.title?.let {
                        for (item in it) {
                            titleList.add(
                                Quintuple(
                                    item.text, 18, item.color, "#131414",
                                    item.isBold
                                )
                            )
                        }
                    }
                    // Bare title here is the local TextView, not the content field, because locals
                    // take precedence over members of the apply receiver.
                    title?.let { AppCommonUtils.setStyledText(it, *titleList.toTypedArray()) }

                    val textList = mutableListOf<Quintuple<String, Int, String, String, Int>>()
                    // Only the second body segment (index 1) gets 14 and "#FFFE42"; all others get
                    // 12 and "#ffffff". With three segments, only the middle one takes the first
                    // form.
                    this.mainBody?.forEachIndexed { index, item ->
                        if (index == 1) {
                            textList.add(
                                Quintuple(
                                    item.text,
                                    14,
                                    item.color,
                                    "#FFFE42",
                                    item.isBold
                                )
                            )
                        } else {
                            textList.add(
                                Quintuple(
                                    item.text,
                                    12,
                                    item.color,
                                    "#ffffff",
                                    item.isBold
                                )
                            )
                        }
                    }

                    text?.let {
                        AppCommonUtils.setStyledText(
                            it,
                            *textList.toTypedArray()
                        )
                    }

                    // Only the first entry of the content's button list is used. Its color goes
                    // through runCatching because Color.parseColor throws on a bad string, which
                    // leaves the default text color instead of crashing. isBold must equal exactly
                    // 1 for bold.
                    if (!this.button.isNullOrEmpty()) {
                        button?.text = (this.button?.get(0)?.text)
                        runCatching {
                            button?.setTextColor(
                                Color.parseColor(
                                    this@apply.button?.get(0)?.color?.trim()
                                )
                            )
                        }
                        button?.setTypeface(
                            Typeface.defaultFromStyle(
                                if (this.button?.get(
                                        0
                                    )?.isBold == 1
                                ) Typeface.BOLD else Typeface.NORMAL
                            )
                        )
                    }
                }
                // The button background is a rounded fill whose color follows night mode.
                // cornerRadius is in pixels, so 88 is not scaled by density. If the color fails to
                // parse, the drawable is still assigned without a fill.
                response?.contentConfig?.photoPageButton?.let {
                    val buttonColor = if (DarkModeUtils.isUseNightStyle()) {
                        it.darkColor
                    } else {
                        it.lightColor
                    }
                    val drawable = GradientDrawable()
                    runCatching {
                        drawable.setColor(Color.parseColor(buttonColor.trim()))
                    }
                    drawable.cornerRadius = (88.0f)
                    button.background = drawable
                }
                // Both handlers receive the dialog itself: the button goes to enter and the close
                // icon to cancel.
                button.setOnClickListener { PhotoPageClickListener.enter(this) }
                closeIcon.setOnClickListener { PhotoPageClickListener.cancel(this) }
            }

            typeText -> {
                view.findViewById<View>(R.id.textContentLayout)
                val title = view.findViewById<TextView>(R.id.title)
                val closeIcon = view.findViewById<ImageView>(R.id.closeIcon)!!
                val button = view.findViewById<TextView>(R.id.button)!!
                val picView = view.findViewById<ImageView>(R.id.imageView)!!
                // Picks the dark or light URL with the same night-mode test used for picUrl, and
                // Glide loads it into the image view.
                response?.contentConfig?.photoPagePic?.apply {
                    val src =
                        if (DarkModeUtils.isUseNightStyle()) this.darkPicUrl else this.lightPicUrl
                    Glide.with(picView).load(src).into(picView)
                }

                response?.content?.apply {
                    // Title segments here use 16 and "#FFFFFFFF", and each color is trimmed before
                    // use.
                    val titleList = mutableListOf<Quintuple<String, Int, String, String, Int>>()
                    this.title?.let {
                        for (item in it) {
                            titleList.add(
                                Quintuple(item.text, 16, item.color.trim(), "#FFFFFFFF",
                                    item.isBold)
                            )
                        }
                    }
                    // As in the title variant, title resolves to the local TextView.
                    title?.let { AppCommonUtils.setStyledText(it, *titleList.toTypedArray()) }


                    // The button text, color and weight are handled exactly as in the title
                    // variant.
                    if (!this.button.isNullOrEmpty()) {
                        button?.text = (this.button?.get(0)?.text)
                        runCatching {
                            button?.setTextColor(
                                Color.parseColor(
                                    this@apply.button?.get(0)?.color?.trim()
                                )
                            )
                        }
                        button?.setTypeface(
                            Typeface.defaultFromStyle(
                                if (this.button?.get(
                                        0
                                    )?.isBold == 1
                                ) Typeface.BOLD else Typeface.NORMAL
                            )
                        )
                    }
                }

                // Same background as the title variant, but with an 80-pixel corner radius.
                response?.contentConfig?.photoPageButton?.let {
                    val buttonColor = if (DarkModeUtils.isUseNightStyle()) {
                        it.darkColor
                    } else {
                        it.lightColor
                    }
                    val drawable = GradientDrawable()
                    runCatching {
                        drawable.setColor(Color.parseColor(buttonColor.trim()))
                    }
                    drawable.cornerRadius = 80.0f
                    button.background = drawable
                }
                button.setOnClickListener { PhotoPageClickListener.enter(this) }
                closeIcon.setOnClickListener { PhotoPageClickListener.cancel(this) }
            }

            // In this variant the whole image serves as the clickable element, which is why the
            // ImageView is named button.
            typeImage -> {
                val matUrl = response?.contentConfig?.photoPageMaterial
                Log.e(
                    tag,
                    "initView# TYPE_IMAGE , adPlacementId :" + placementId + ",photoPageMaterial:" + matUrl
                )
                val ivClose = view.findViewById<ImageView>(R.id.closeIcon)!!
                val button = view.findViewById<ImageView>(R.id.imageView)!!


                response?.contentConfig?.photoPageMaterial?.apply {
                    val src =
                        if (DarkModeUtils.isUseNightStyle()) this.darkPicUrl else this.lightPicUrl
                    val radius =
                        (8 * BaseApplication.appContext.resources.displayMetrics.density).roundToInt()
                    // For placement 11 the close icon is pushed down by the status bar height,
                    // because onStart lets the window draw behind a transparent status bar, and
                    // centerCrop fills the full-width area. Other placements load the image
                    // unscaled.
                    when (placementId) {
                        11 -> {
                            ivClose.setMargins(0, StatusBarUtils.getStatusBarHeight(context), 0, 0)
                            Glide.with(button.context).load(src).centerCrop().into(button)
                        }

                        else -> {
                            Glide.with(button.context)
                                .load(src)
                                .into(button)
                        }
                    }
                }

                // Image taps go to imageClick rather than enter.
                ivClose.setOnClickListener { PhotoPageClickListener.cancel(this) }
                button.setOnClickListener { PhotoPageClickListener.imageClick(this) }
            }

            else -> {

            }
        }
        // Sent once per view creation for every variant, with the picture flag and the activity id
        // as text, for example "-1" when there is no response.
        ResPosUtils.reportResPosStat("GUC_054", getHasPicUrl(), activityId.toString())

    }

    /**
     * The window exists only once the dialog has been created, so status bar styling happens here.
     * FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for statusBarColor to take effect, and the
     * transparent color lets the banner show beneath the status bar.
     */
    override fun onStart() {
        super.onStart()
        if (placementId == 11) {
            dialog?.window?.let {
                it.setStatusBarTransparent(false)
                it.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                it.statusBarColor = Color.TRANSPARENT
            }
        }
    }

}
