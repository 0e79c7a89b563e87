package com.quadalio.aihomework.views

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.quadalio.aihomework.R
import com.quadalio.aihomework.data.network.model.ResPosConfigResponse
import com.quadalio.aihomework.utils.DarkModeUtils
import com.quadalio.aihomework.utils.ResPosUtils

/**
 * The Chat tab's resource position banner (position 2) over the chat page: the activity's icon, title and background
 * for the light or dark style. A tap goes to the activity's link and the close button hides it ([BannerClickListener]).
 */
class ResPosBannerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    /** The activity the banner shows. */
    var config: ResPosConfigResponse? = null

    private val icon: ImageView
    private val text: TextView

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        inflate(context, R.layout.layout_res_pos_banner, this)
        icon = findViewById<ImageView>(R.id.iv_banner_icon)!!
        text = findViewById<TextView>(R.id.tv_banner_text)!!
        findViewById<View>(R.id.iv_banner_close)!!.setOnClickListener(BannerClickListener(this, 0))
        setOnClickListener(BannerClickListener(this, 1))
    }

    fun setBannerData(response: ResPosConfigResponse?) {
        config = response
        val night = DarkModeUtils.isUseNightStyle()
        val contentConfig = response?.contentConfig
        contentConfig?.chatBannerBackground?.let { bg ->
            runCatching { setBackgroundColor(Color.parseColor(if (night) bg.darkColor else bg.lightColor)) }
        }
        val iconUrl = contentConfig?.chatBannerIcon?.let { if (night) it.darkPicUrl else it.lightPicUrl }.orEmpty()
        if (iconUrl.isNotBlank()) Glide.with(icon).load(iconUrl).into(icon)
        text.text = response?.content?.title?.firstOrNull()?.text.orEmpty()
        visibility = VISIBLE
        ResPosUtils.reportResPosStat("GUC_054", "$placementId", "${response?.adPlacementActivityId ?: -1}")
    }

    companion object {
        /** The banner's resource position. */
        const val placementId = 2
    }
}
