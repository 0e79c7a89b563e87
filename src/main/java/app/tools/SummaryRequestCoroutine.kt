/*
 * Forwards a summary request unchanged to the fragment's web-summary verification.
 */
package app.tools

suspend fun HomeToolsTabFragment.summaryRequest(
    type: Int,
    summaryUrl: String,
    sourceId: String
) {
    requestWebSummaryVerify(type, summaryUrl, sourceId)
}
