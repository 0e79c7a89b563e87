package app.chat

import androidx.lifecycle.viewModelScope
import app.command.FragmentActionRouter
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
        // The answer streaming now is stopped (the chat screen's kind 6) before the edit is sent,
        // without waiting on the IO work.
        owner.emitState(
            FragmentActionRouter(6)
        )
        owner.viewModelScope.launch(Dispatchers.IO) {
            owner.EditMessageCoroutine(name, newContent, newGraphDesc, type, position, flags)
        }
    }
}
