/*
 * TopicsClient variant that also passes the request's shouldRecordObservation flag into the
 * platform request.
 */
package topics

import android.adservices.topics.GetTopicsRequest
import android.adservices.topics.TopicsManager

class ObservingTopicsClient(topicsManager: TopicsManager) : TopicsClient(topicsManager) {

    /**
     * Replaces the base builder, which sets only the ads SDK name.
     */
    override fun buildRequest(request: TopicsRequest): GetTopicsRequest {
        val builder = GetTopicsRequest.Builder()
            .setAdsSdkName(request.adsSdkName)
            .setShouldRecordObservation(request.shouldRecordObservation)
        return builder.build()
    }
}
