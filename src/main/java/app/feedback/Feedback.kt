package app.feedback

/** The text a disliked answer's feedback is asked again with. */
object Feedback {
    /** The [option] picked and the [content] written, each on its line; a blank one is left out. */
    fun format(option: String, content: String): String =
        listOf(option, content).filter { it.isNotBlank() }.joinToString("\n")
}
