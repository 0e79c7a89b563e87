/*
 * Handles camera image data by refreshing the fragment's input state and then sending the image
 * through the view model. Data whose localUrl is blank or whitespace is dropped silently.
 */
package app.chat

/**
 * 图片数据回调：`localUrl` 非空时发送图片消息。
 */
internal class NonBlankTextAction(
    private val chatFragment: MultiImagesSummaryChatBaseFragment,
) : (ReadingTaskCameraImgData) -> Unit {
    override fun invoke(imageData: ReadingTaskCameraImgData) {
        if (imageData.localUrl.isNotBlank()) {
            chatFragment.refreshInputState()
            chatFragment.viewModel.sendImageMessage(imageData.localUrl, imageData.cameraPicFilePath, 216)
        }
    }
}
