package summarize

/** What the summary tips dialog's cancel does beyond closing it. */
fun interface SummarizeDialogCallback {
    fun invoke()
}
