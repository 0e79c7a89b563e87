/*
 * Captures one feedback submission's eight fields at construction, and invoke forwards them in
 * constructor order to businessService.feedback, returning its result.
 */
package app.repository

class Feedback(
    private val services: NetworkRepository,
    private val category: Int,
    private val subcategory: Int,
    private val feedbackText: String,
    private val contact: String,
    private val level: Int,
    private val attachment: String,
    private val appVersion: String,
    private val deviceInfo: String,
) {
    /**
     * Keep this order in step with feedback's parameters, because swapping two String arguments
     * would still compile.
     */
    suspend operator fun invoke() = services.businessService.feedback(
        category,
        subcategory,
        feedbackText,
        contact,
        level,
        attachment,
        appVersion,
        deviceInfo
    )
}
