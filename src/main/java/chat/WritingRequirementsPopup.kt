/*
 * Shows a requirement's options as a list in a transparent, wrap-content popup that closes on an
 * outside touch. Tapping a row records the pick on the requirement, reports it through onSelect
 * and dismisses the popup. The popup passes itself to the layout as binding variable 10, so the
 * layout reaches items and onItemClick directly.
 */
package chat

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.PopupWindow
import com.quadalio.aihomework.R
import com.quadalio.aihomework.databinding.PopupWritingChatRequirementsBinding
import com.quadalio.aihomework.views.ListDividerDecoration
import java.lang.ref.WeakReference

class WritingRequirementsPopup(
    private val context: Context,
    private val requirement: WritingChatOptionRequirementRvItem,
    private val onSelect: (String) -> Unit
) : PopupWindow(context) {

    /**
     * Each option becomes a row, marked selected when it equals the requirement's current pick.
     */
    val items: List<TextRvItem> =
        requirement.options.map { TextRvItem(it, requirement.selectedOption == it) }

    val bindingVariables: SparseArray<Any> = SparseArray<Any>().also {
        it.put(10, this)
    }

    init {
        val binding = PopupWritingChatRequirementsBinding.inflate(LayoutInflater.from(context))
        binding.setVariable(10, this)
        isOutsideTouchable = true
        // Stays unfocusable, so focus stays with the window underneath.
        isFocusable = false
        inputMethodMode = INPUT_METHOD_NEEDED
        contentView = binding.root
        height = WindowManager.LayoutParams.WRAP_CONTENT
        width = WindowManager.LayoutParams.WRAP_CONTENT
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setOnDismissListener {
            // Any dismissal empties the shared currentPopup reference.
            currentPopup.clear()
        }
        binding.rvWritingChatRequirements.addItemDecoration(ListDividerDecoration(context).apply {
            context.getDrawable(R.drawable.divider_cd3_12dp)?.let { divider = it }
        })
    }

    /** A row tapped: its option becomes the requirement's pick, [onSelect] hears it, and the popup goes. */
    fun onItemClick(item: TextRvItem) {
        requirement.selectRequirement(item.text)
        onSelect(item.text)
        dismiss()
    }

    companion object {
        /**
         * Weak, so a stored popup can still be garbage collected; it starts empty.
         */
        var currentPopup: WeakReference<WritingRequirementsPopup> = WeakReference(null)
    }
}
