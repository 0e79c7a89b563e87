package app.analytics

/**
 * The times of one photo question, from sending the photo to its first answer (ms): the stream's
 * connect, the server's verification, the OCR and the first reply; the inland OCR's cost when the
 * photo was read on the inland path. Reported together once all are known, then cleared. [aICostTime] is how long
 * the crop's AI frame took.
 */
object PhotoCostTracker {
    @JvmStatic var sseCost = 0L
    @JvmStatic var verifyCost = 0L
    @JvmStatic var ocrCost = 0L
    @JvmStatic var inlandOcrCost = 0L
    @JvmStatic var firstReplyCost = 0L
    @JvmStatic var aICostTime = 0L

    /** Reports the whole time of the photo question [messageId] when every step was timed. */
    @JvmStatic
    fun trackPhotoTotalCostIfAvailable(messageId: String) {
        if (sseCost <= 0 || verifyCost <= 0 || ocrCost <= 0 || firstReplyCost <= 0) return
        AnalyticsTracker.logNlogParams(
            "PHOTO_TOTAL_COST", "messageId", messageId,
            "cost", (sseCost + verifyCost + ocrCost + firstReplyCost).toString()
        )
    }

    @JvmStatic
    fun clearPhotoData() {
        sseCost = 0L
        verifyCost = 0L
        ocrCost = 0L
        inlandOcrCost = 0L
        firstReplyCost = 0L
    }
}
