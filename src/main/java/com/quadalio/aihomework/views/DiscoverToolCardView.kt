package com.quadalio.aihomework.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import com.quadalio.aihomework.R
import com.quadalio.aihomework.databinding.ViewReadingToolCardBinding
import viewext.ViewEffects

/**
 * A tool card of the discover screen's tools row, laid out as the reading tool card is: an icon, a
 * title and a line of content.
 */
class DiscoverToolCardView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : RelativeLayout(context, attrs) {
    val binding: ViewReadingToolCardBinding

    init {
        ViewEffects.attach(this) { this@DiscoverToolCardView }
        binding = ViewReadingToolCardBinding.inflate(LayoutInflater.from(context), this)

        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.DiscoverToolCardView)
        val contentText = typedArray.getString(R.styleable.DiscoverToolCardView_content_text2) ?: ""
        val contentVisible = typedArray.getBoolean(R.styleable.DiscoverToolCardView_content_visible2, true)
        val iconId = typedArray.getResourceId(R.styleable.DiscoverToolCardView_icon, 0)
        val titleWidth = typedArray.getDimensionPixelSize(R.styleable.DiscoverToolCardView_title_width2, 0)
        binding.titleTv.text = typedArray.getString(R.styleable.DiscoverToolCardView_title_text2) ?: ""
        typedArray.recycle()

        if (titleWidth > 0) binding.titleTv.maxWidth = titleWidth
        if (iconId != 0) binding.iconIv.setImageResource(iconId)
        if (contentVisible) setContent(contentText) else binding.contentTv.visibility = View.GONE
    }

    /**
     * The content is set once the title has been laid out: a title on more than one line hides
     * it; with lineCount 0, before layout, the content stays as it is.
     */
    private fun setContent(text: String) {
        post {
            val lineCount = binding.titleTv.lineCount
            binding.contentTv.visibility = if (lineCount > 1) View.GONE else View.VISIBLE
            if (lineCount == 1) {
                binding.contentTv.text = text
            }
        }
    }
}
