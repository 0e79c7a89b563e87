package app.download

/**
 * What a download flow emits: progress (TagResult), the finished file (FileResult) or a failure
 * (ErrorResult).
 */
sealed class DownloadResult
