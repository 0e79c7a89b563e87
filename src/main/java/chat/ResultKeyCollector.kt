package chat

import androidx.navigation.fragment.NavHostFragment

class ResultKeyCollector(val fragment: com.quadalio.aihomework.ui.chat.independent.SingleQuestionChatFragment) {
    suspend fun collect() {
        // If there is no current entry, nothing is collected.
        val backStackEntry = NavHostFragment.findNavController(fragment).currentBackStackEntry ?: return
        val handle = backStackEntry.savedStateHandle
        if (handle != null) {
            // Result handed back by another destination through the saved state of the current entry
            val handleKey = "resultKey"
            // The initial value is an empty list, so the collector gets an empty emission first,
            // and that emission is ignored apart from logging.
            val extractedKeyFlow = handle.getStateFlow(handleKey, emptyList<Any?>())
            extractedKeyFlow.collect(ChatStateCollector(fragment, 2))
        }
    }
}
