/*
 * Holds one essay-export request; invoke forwards the five captured values unchanged to
 * businessService.exportEssay and returns its result.
 */
package app.repository

class ExportEssay(
    private val services: NetworkRepository,
    private val essayId: String,
    private val exportType: String,
    private val title: String,
    private val body: String,
    private val fileName: String,
) {
    suspend operator fun invoke() =
        services.businessService.exportEssay(essayId, exportType, title, body, fileName)
}
