/*
 * Immutable requirement made of a pre-ask text, a name and its writing options.
 */
package chat

data class WritingChatRequirement(
    val preAskText: String,
    val name: String,
    val options: List<WritingOption>,
)
