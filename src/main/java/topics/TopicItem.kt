package topics

/** One ad topic of a topics result, with the taxonomy and model versions it comes from. */
data class TopicItem(val taxonomyVersion: Long, val modelVersion: Long, val topicId: Int)
