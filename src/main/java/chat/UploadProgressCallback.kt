/*
 * Forwards each upload progress report, with its status, URL and progress, to the view model for
 * this one additional-info item.
 */
package chat

class UploadProgressCallback(private val viewModel: SingleQuestionViewModel, private val item: AdditionalInfoItem) :
    (LoadState, String, Int) -> Unit {
    override fun invoke(progressStatus: LoadState, uploadUrl: String, progress: Int) {
        viewModel.updateUploadProgress(item.additionalInfo, progressStatus, uploadUrl, progress)
    }
}
