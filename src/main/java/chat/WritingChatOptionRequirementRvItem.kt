package chat

/**
 * One requirement of a writing template (its [name], such as "Style", and the [options] to pick
 * from), with the option picked for the next writing request.
 */
class WritingChatOptionRequirementRvItem(val name: String, val options: ArrayList<String>) {
    var selectedOption: String? = null

    fun selectRequirement(option: String) {
        selectedOption = option
    }

    fun clearSelectedOption() {
        selectedOption = null
    }
}
