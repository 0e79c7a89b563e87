/*
 * Holds one deferred call to verifyWebSummaryUrl with the captured position, processId and url.
 */
package app.tools

class ToolsSuspendAction(
    private val viewModel: SummaryToolsViewModel,
    private val position: Int,
    private val processId: String,
    private val url: String
) {

    suspend fun run() {
        viewModel.verifyWebSummaryUrl(position, processId, url)
    }
}
