/*
 * Holds the title, hint, button label and starting text for InputDialog.
 */
package app.dialogs

data class InputInitData(val title: String, val hint: String, val btnText: String, val inputText: String)
