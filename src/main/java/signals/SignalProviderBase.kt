package signals

import topics.TopicsRequest
import topics.TopicsResult

/** A source of the ad topics the platform has observed for the app: it answers a topics request. */
abstract class SignalProviderBase {
    abstract suspend fun collectSignals(request: TopicsRequest): TopicsResult
}
