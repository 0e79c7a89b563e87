package com.quadalio.aihomework.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.cardview.widget.CardView
import com.quadalio.aihomework.R
import com.quadalio.aihomework.databinding.ViewDiscoverBigCardBinding
import density.DensityUtils

/**
 * A large card of the discover screen: a title and a line of content, shown on its big face
 * (show_style 0) or its small one. The screen sets the title's width and the content's visibility
 * for the face the card shows.
 */
class DiscoverBigCardView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : CardView(context, attrs) {
    val binding: ViewDiscoverBigCardBinding = ViewDiscoverBigCardBinding.inflate(LayoutInflater.from(context), this)

    /** Type 1 drops the content when the title wraps; type -1 pads a wrapped title less. */
    var cardType = 0

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.DiscoverBigCardView)
        val contentText = typedArray.getString(R.styleable.DiscoverBigCardView_content_text) ?: ""
        val contentVisible = typedArray.getBoolean(R.styleable.DiscoverBigCardView_content_visible, true)
        val showBig = typedArray.getInt(R.styleable.DiscoverBigCardView_show_style, 0) == 0
        val titleColor = typedArray.getColor(R.styleable.DiscoverBigCardView_title_color, 0)
        val titleText = typedArray.getString(R.styleable.DiscoverBigCardView_title_text) ?: ""
        val titleWidth = typedArray.getDimensionPixelSize(R.styleable.DiscoverBigCardView_title_width, 0)
        cardType = typedArray.getInt(R.styleable.DiscoverBigCardView_type, 0)
        typedArray.recycle()

        binding.bigView.bigLayout.visibility = if (showBig) View.VISIBLE else View.GONE
        binding.smallView.smallLayout.visibility = if (showBig) View.GONE else View.VISIBLE
        for (title in listOf(binding.bigView.titleTv, binding.smallView.titleTv)) {
            title.text = titleText
            if (titleColor != 0) title.setTextColor(titleColor)
            if (titleWidth > 0) title.maxWidth = titleWidth
        }
        binding.smallView.contentTv.text = contentText
        setContentVisibleWhenBig(contentVisible)
        setContentVisibleWhenSmall(contentVisible)
        setContent(contentText)
    }

    fun setTitleMaxWidthWhenBig(width: Int) {
        binding.bigView.titleTv.maxWidth = width
    }

    fun setTitleMaxWidthWhenSmall(width: Int) {
        binding.smallView.titleTv.maxWidth = width
    }

    fun setContentVisibleWhenBig(visible: Boolean) {
        binding.bigView.contentTv.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setContentVisibleWhenSmall(visible: Boolean) {
        binding.smallView.contentTv.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /** The corner radius in pixels; 0 for a card that fills its row alone. */
    fun setRadius(radius: Int) {
        setRadius(radius.toFloat())
    }

    /**
     * The big face's content is set once its title has been laid out, as the title's line count
     * decides: a wrapped title hides the content of a type 1 card, and takes 14dp of bottom
     * padding instead of 24dp on a type -1 card.
     */
    private fun setContent(text: String) {
        post {
            val lineCount = binding.bigView.titleTv.lineCount
            if (cardType == 1 && lineCount > 1) {
                binding.bigView.contentTv.visibility = View.GONE
            } else {
                binding.bigView.contentTv.text = text
            }
            if (lineCount > 1 && cardType == -1) {
                binding.bigView.bigLayout.setPadding(0, 0, 0, DensityUtils.dp2px(14.0f, context))
            } else {
                binding.bigView.bigLayout.setPadding(0, 0, 0, DensityUtils.dp2px(24.0f, context))
            }
        }
    }
}
