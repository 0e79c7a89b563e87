/*
 * Shows a cancelable bottom dialog whose message joins three strings with single spaces and sets
 * only the middle one in bold. It fills the title, message and confirm views of its layout in
 * onViewCreated, switches them to night colours and backgrounds when night style is on, and gives
 * the confirm button a HintDialogClickListener with action 0.
 */
package app.dialogs

import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.quadalio.aihomework.R
import com.quadalio.aihomework.utils.DarkModeUtils
import app.core.ServiceLocator
import app.base.BaseBottomDialog
class HighlightedMessageDialog (private val msgStart: String,
                                private val msgMiddle: String,
                                private val msgEnd: String) : BaseBottomDialog() {
    override fun isCancelableDialog(): Boolean = true

    override fun getLayoutId(): Int = R.layout.dialog_highlighted_message

    override fun getHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    override fun getWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT
    /**
     * Each findViewById is asserted non-null, so the layout must contain iv_close, title, message
     * and btn_confirm or this throws when the view is created.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val btnClose = view.findViewById<View>(R.id.iv_close)!!
        val tvTitle = view.findViewById<TextView>(R.id.title)!!
        val tvMessage = view.findViewById<TextView>(R.id.message)!!
        val btnSure = view.findViewById<TextView>(R.id.btn_confirm)!!

        // 构造字符串
        val string2Array = msgStart + " " + msgMiddle + " " + msgEnd
        val spannableString = SpannableStringBuilder(string2Array)

        // 加粗中间文本
        val startIndex = string2Array.indexOf(msgMiddle)
        if (startIndex != -1) {
            val middleTextLength = msgMiddle.length
            val boldSpanStyle = StyleSpan(Typeface.BOLD)
            spannableString.setSpan(boldSpanStyle, startIndex, startIndex + middleTextLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        // 设置spannableString到TextView
        tvMessage.text = spannableString

        // Outside night style, the colours and backgrounds of the layout stay as they are.
        if (DarkModeUtils.isUseNightStyle()) {
            tvTitle.setTextColor(ServiceLocator.getAppContext().getColor(R.color.common_night_color5))
            btnSure.setTextColor(ServiceLocator.getAppContext().getColor(R.color.common_night_color5))
            tvMessage.setTextColor(ServiceLocator.getAppContext().getColor(R.color.common_night_color3))
            btnClose.background = ResourcesCompat.getDrawable(view.context.resources, R.drawable.bg_subscribe_btn_night_normal, null)
            btnSure.background = ResourcesCompat.getDrawable(view.context.resources, R.drawable.bg_subscribe_btn_night, null)
        }

        btnSure.setOnClickListener(HintDialogClickListener(this,0))
    }

}
