/*
 * A list row that shows one extra picture attached to a question, together with its upload state.
 * onBind draws the picture from its original source and shows a spinner while it loads, a retry
 * bar only when the upload failed, and a delete icon otherwise. It also tints the row background
 * by load state. Retry and delete clicks are passed to the SingleQuestionViewModel, and toAddInfo
 * turns the uploaded picture into message content.
 */
package chat

import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.core.ServiceLocator
import com.bumptech.glide.Glide
import com.quadalio.aihomework.R
import com.quadalio.aihomework.data.database.MessageContent
import com.quadalio.aihomework.databinding.ItemSingleSuqestionAddtionalBinding
import com.quadalio.aihomework.databinding.ObservableRvItem
import com.quadalio.aihomework.databinding.ViewAwareItem

class AdditionalInfoItem(
    var additionalInfo: AdditionalInfoBean,
    private val viewModel: SingleQuestionViewModel
) : ObservableRvItem(), ViewAwareItem {
    override val layoutRes: Int
        get() = R.layout.item_single_suqestion_addtional

    /** The picture as a question sends it: its address on the server and the question type read from it. */
    fun toAddInfo() = MessageContent.AddInfoMessageContent.AddInfo(additionalInfo.uploadPic, additionalInfo.questionType)

    override fun onBind(binding: ViewDataBinding, recyclerView: RecyclerView) {
        // The cast assumes the row was inflated from the additional-info item layout; any other
        // binding type throws ClassCastException.
        bindItem(binding as ItemSingleSuqestionAddtionalBinding)
    }

    private fun bindItem(binding: ItemSingleSuqestionAddtionalBinding) {
        Glide.with(binding.addInfoPic.context).load(additionalInfo.original).into(binding.addInfoPic)
        binding.icLoading.visibility =
            if (additionalInfo.progressStatus == LoadState.LOADING) View.VISIBLE else View.GONE
        // While the picture is loading, both the spinner and the delete icon are visible; the
        // retry bar and the delete icon are never shown together.
        binding.icDelete.visibility =
            if (additionalInfo.progressStatus != LoadState.LOADING_FAILED) View.VISIBLE else View.GONE
        binding.llRetry.visibility =
            if (additionalInfo.progressStatus == LoadState.LOADING_FAILED) View.VISIBLE else View.GONE
        // Background color chosen by the position of the load state
        val bgCid = when (additionalInfo.progressStatus.ordinal) {
            // Ordinals 1 and 2 each get their own colour resource; every other state falls to the
            // third.
            1 -> 2131099879
            2 -> 2131100894
            else -> 2131101024
        }
        (binding.addInfoBg.background.mutate() as GradientDrawable)
            .setColor(ContextCompat.getColor(ServiceLocator.appContext, bgCid))
        // The listeners are set again on each bind, so they act on the additionalInfo this item
        // holds at that time.
        binding.llRetry.setOnClickListener {
            viewModel.retryUploadInfoItem(additionalInfo)
        }
        binding.icDelete.setOnClickListener {
            viewModel.removeAdditionalInfoItem(this)
        }
    }
}
