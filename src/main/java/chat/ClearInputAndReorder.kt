/*
 * Clears the input field, moves any chosen shortcut template to the front of the view model's
 * features and rebuilds the scene items from them, then tells the fragment.
 */
package chat

import android.widget.EditText
import com.quadalio.aihomework.ui.chat.independent.WritingChatFragment

class ClearInputAndReorder(
    private val editText: EditText,
    private val shortcutItem: WritingTemplate?,
    private val fragment: WritingChatFragment,
) {
    operator fun invoke() {
        editText.setText("")
        shortcutItem?.let { item ->
            val viewModel = fragment.chatViewModel
            // Reorder
            val itemList = viewModel.features
            // Removing before adding at index 0 keeps the template from appearing twice. A
            // template not yet in the list is simply inserted first.
            itemList.remove(item)
            itemList.add(0, item)
            viewModel.sceneItems.apply {
                clear()
                insertList(itemList)
            }
        }
        fragment.onInputCleared()
    }
}
