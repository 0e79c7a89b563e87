/*
 * Value holder for a topics request, with equality, hashing and text built from both fields.
 */
package topics

class TopicsRequest(
    val adsSdkName: String,
    val shouldRecordObservation: Boolean
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        } else if (other !is TopicsRequest) {
            return false
        }
        return this.adsSdkName == other.adsSdkName && this.shouldRecordObservation == other.shouldRecordObservation
    }

    override fun hashCode(): Int {
        // Uses the usual 31 multiplier, so requests with the same name but different flags produce
        // different hashes.
        return this.adsSdkName.hashCode() * 31 + this.shouldRecordObservation.hashCode()
    }

    override fun toString(): String {
        return "GetTopicsRequest: adsSdkName=" + this.adsSdkName + ", shouldRecordObservation=" + this.shouldRecordObservation
    }
}
