package ixmerio

// ── HistorySessionCoroutine ───────────────────────────────────────────────────
suspend fun IxmeRioViewModel.HistorySessionCoroutine() {
    val pageOcrId = session.pageOcrId
    // Replaces historySession with the stored session for the current pageOcrId.
    historySession = dbRepository.querySessionById(pageOcrId)
}
