/*
 * A card layout that inflates its bound child views into itself, reads a title, content text and
 * icon from its XML attributes, and displays them over a fixed background drawable. The attributes
 * are read once at construction, so later assignments to the three properties do not update the
 * views.
 */
package com.quadalio.aihomework.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import com.quadalio.aihomework.R
import com.quadalio.aihomework.databinding.ViewReadingToolCardBinding
import viewext.ViewEffects

class ReadingToolCardView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : RelativeLayout(context, attrs) {
    val binding: ViewReadingToolCardBinding
    var titleText: String = ""
    var contentText: String = ""
    var iconId: Int = 0
    init {
        // 绑定视图效果
        ViewEffects.attach(this) { this@ReadingToolCardView }

        // 初始化视图
        val root = this
        // Passing this card as the root attaches the inflated views directly as its children.
        binding = ViewReadingToolCardBinding.inflate(LayoutInflater.from(context), root)

        // 处理自定义属性
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ReadingToolCardView)
        // The numeric indices select positions in the ReadingToolCardView styleable array, so
        // reordering its attributes would change which value each read returns.
        titleText = typedArray.getString(2) ?: ""
        contentText = typedArray.getString(0) ?: ""
        iconId = typedArray.getResourceId(1, 0)
        typedArray.recycle()

        // 设置基础样式
        setBackgroundResource(com.quadalio.aihomework.R.drawable.reading_tool_card_view_drawable)
        binding.titleTv.text = titleText
        binding.contentTv.text = contentText
        binding.iconIv.setImageResource(iconId)

    }
}
