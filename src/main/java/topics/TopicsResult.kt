/*
 * Holds a list of topics whose equality and hash ignore order. Both are built from a HashSet of
 * the list, so they stay consistent with each other.
 */
package topics

import java.util.Objects

class TopicsResult(val topics: List<TopicItem>) {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        } else if (other !is TopicsResult) {
            return false
        } else {
            val thisTopics = this.topics
            val size = thisTopics.size
            val otherTopics = other.topics
            // The size check catches lists whose sets would match but whose lengths differ.
            // Equal-length lists with different duplicates, such as [a, a, b] and [a, b, b], still
            // compare equal.
            return if (size != otherTopics.size) {
                false
            } else {
                // order-independent comparison of the topic lists
                HashSet(thisTopics) == HashSet(otherTopics)
            }
        }
    }

    override fun hashCode(): Int {
        // Hashing the set rather than the list keeps reordered lists at the same hash, matching
        // equals.
        return Objects.hash(HashSet(this.topics))
    }

    override fun toString(): String {
        return "Topics=" + this.topics
    }
}
