package app.download

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * Downloads the builder's URL into its store file on the IO dispatcher and hands each step to
 * block: Start, then Progress as the percentage changes, then Done with the saved file or Error.
 * A cancelled download reports Cancel and stays cancelled.
 */
suspend fun DownloadBuilder.collect2(block: suspend (DownloadStatus) -> Unit) {
    block(DownloadStatus.Start)
    try {
        flow<Any> { downloadFlowBlock(null, this@collect2) }
            .flowOn(Dispatchers.IO)
            .collect(FunctionCollector { result ->
                when (result) {
                    is TagResult -> block(DownloadStatus.Progress(result.code))
                    is FileResult -> block(DownloadStatus.Done(result.file, result.file.length()))
                    is ErrorResult -> block(DownloadStatus.Error(Exception("${result.code}: ${result.errStr}")))
                }
            })
    } catch (e: CancellationException) {
        block(DownloadStatus.Cancel(e))
        throw e
    }
}
