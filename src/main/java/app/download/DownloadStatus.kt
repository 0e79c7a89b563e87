package app.download

import java.io.File

/** The steps of one download as collect2 reports them. */
sealed class DownloadStatus {
    object Start : DownloadStatus()

    /** progress is in percent, 0 to 100. */
    class Progress(val progress: Int) : DownloadStatus()

    class Done(val savePath: File, val totalSize: Long) : DownloadStatus()

    class Error(val throwable: Throwable) : DownloadStatus()

    class Cancel(val cause: Throwable) : DownloadStatus()

    /** The download was stopped before it started; nothing is saved. */
    object Intercept : DownloadStatus()
}
