package ixmerio

// ── HistorySessionCoroutine ───────────────────────────────────────────────────
suspend fun IxmeRioViewModel.HistorySessionCoroutine() {
    val pageOcrId = showData.pageOcrId
    // Replaces session with the stored session for the current pageOcrId.
    session = repository.historySessionDao.querySessionById(pageOcrId)
}
