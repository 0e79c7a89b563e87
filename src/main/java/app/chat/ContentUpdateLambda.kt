package app.chat

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class ContentUpdateLambda(
    val owner: BaseChatViewModel,
    val name: String,
    val type: Int,
    val position: Int,
    val flags: Int
) :
    (String, String) -> Unit {
    override fun invoke(newContent: String, newGraphDesc: String) {
        // Scrolling to the end is requested before the edit starts, so it does not wait on the IO
        // work.
        owner.emitEvent(
            FragmentActionRouter.ScrollToEnd(6)
        )
        owner.viewModelScope.launch(Dispatchers.IO) {
            EditMessageCoroutine(owner, name, newContent, newGraphDesc, type, position, flags)
        }
    }
}
