/*
 * Holds the selected option text, which can be changed in place.
 */
package chat

data class WritingChatOptions(var selectedOption: String)
