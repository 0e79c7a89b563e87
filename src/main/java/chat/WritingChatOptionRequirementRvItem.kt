package chat

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.quadalio.aihomework.BR
import com.quadalio.aihomework.R
import com.quadalio.aihomework.databinding.ObservableRvItem
import com.quadalio.aihomework.databinding.ViewAwareItem
import java.lang.ref.WeakReference

/**
 * One requirement of a writing template (its [name], such as "Style", and the [options] to pick
 * from), with the option picked for the next writing request. In the requirement bar a tap lists
 * the options ([WritingRequirementsPopup]); the one picked shows in the row.
 */
class WritingChatOptionRequirementRvItem(val name: String, val options: ArrayList<String>) : ObservableRvItem(), ViewAwareItem {
    var selectedOption: String? = null

    override val layoutRes: Int get() = R.layout.item_writing_chat_requirement

    fun selectRequirement(option: String) {
        selectedOption = option
    }

    fun clearSelectedOption() {
        selectedOption = null
    }

    override fun onBind(binding: ViewDataBinding, recyclerView: RecyclerView) {
        binding.root.setOnClickListener { row ->
            val popup = WritingRequirementsPopup(row.context, this) { binding.setVariable(BR.item, this) }
            WritingRequirementsPopup.currentPopup = WeakReference(popup)
            popup.showAsDropDown(row)
        }
    }
}
