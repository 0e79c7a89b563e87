package chat

/** One choice of a writing requirement ([WritingChatRequirement]) as it is shown ([label]) and asked ([value]). */
data class WritingOption(
    val label: String,
    val value: String = label,
)
