/*
 * Calls the business service's afReport with the given tag and the action JSON converted to a
 * string.
 */
package app.repository

import org.json.JSONObject

class AfReportCall(
    private val repository: NetworkRepository,
    private val afTag: String,
    private val actionValue: JSONObject
) {
    suspend operator fun invoke() = repository.businessService.afReport(afTag, actionValue.toString())
}
