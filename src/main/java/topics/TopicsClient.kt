/*
 * Collects ad topics from the platform TopicsManager as a suspending signal provider.
 * collectSignals calls buildRequest, which subclasses may override. It awaits getTopics through a
 * cancellable coroutine and copies each platform topic into a TopicItem inside a TopicsResult.
 */
package topics

import android.adservices.topics.GetTopicsRequest
import android.adservices.topics.GetTopicsResponse
import android.adservices.topics.TopicsManager
import androidx.core.os.asOutcomeReceiver
import kotlinx.coroutines.suspendCancellableCoroutine
import signals.SignalProviderBase

abstract class TopicsClient(val mTopicsManager: TopicsManager) : SignalProviderBase() {

    /**
     * The platform callback runs on the calling thread because the executor is Runnable::run. A
     * failure passed to the outcome receiver resumes the coroutine with that exception.
     */
    override suspend fun collectSignals(request: TopicsRequest): TopicsResult {
        val topicsRequest = buildRequest(request)
        // Suspends until the outcome receiver resumes the continuation with the platform
        // response.
        val result = suspendCancellableCoroutine { continuation ->
            mTopicsManager.getTopics(topicsRequest, Runnable::run, continuation.asOutcomeReceiver())
        }

        val topicsResponse = result as GetTopicsResponse

        // Each topic's taxonomy version, model version and id are copied in the order the response
        // lists them.
        val topics = ArrayList<TopicItem>()
        val iterator = topicsResponse.topics.iterator()
        while (iterator.hasNext()) {
            val topic = iterator.next()
            topics.add(TopicItem(topic.taxonomyVersion, topic.modelVersion, topic.topicId))
        }

        return TopicsResult(topics)
    }

    /**
     * Base request sets only the ads SDK name and ignores shouldRecordObservation.
     */
    open fun buildRequest(request: TopicsRequest): GetTopicsRequest {
        val builder = GetTopicsRequest.Builder()
            .setAdsSdkName(request.adsSdkName)
        return builder.build()
    }
}
