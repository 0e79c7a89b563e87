/*
 * Click handler for an additional-info item. Action 0 resets the item to loading with zero
 * progress and retries its upload from the image URL. Any other action removes the item and asks
 * the UI flow to refresh.
 */
package chat

import android.view.View
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class ItemClickAction(private val item: AdditionalInfoItem, private val action: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                val viewModel = item.viewModel
                viewModel.updateUploadProgress(item.additionalInfo, LoadState.LOADING, "", 0)
                viewModel.uploadImage(
                    item.additionalInfo.imageUrl,
                    UploadProgressCallback(viewModel, item, 2)
                )
            }
            else -> {
                val viewModel = item.viewModel
                // The removal holds the view model's lock.
                synchronized(viewModel) {
                    viewModel.itemList.removeItem(item)
                }
                // emit suspends, so it is launched in the view model's scope.
                viewModel.viewModelScope.launch {
                    viewModel.uiFlow.emit(true)
                }
            }
        }
    }
}
