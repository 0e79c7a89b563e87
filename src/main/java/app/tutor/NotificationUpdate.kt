/*
 * Merges one streamed notification into replyData's page list. A normal notification adds its
 * first audio and first frame to the item with the matching page, or appends a new item from
 * toReplyItem. The end marker instead marks the reply finished, posts FragmentActionRouter(0) and
 * saves the reply on the IO dispatcher, unless sseErrored is set.
 */
package app.tutor

import androidx.lifecycle.viewModelScope
import com.quadalio.aihomework.core.message.messenger.VideoAnsNotifyNew
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.chat.LogUtil2
import tutor.audio.TutorAudioPlayer
import app.command.FragmentActionRouter

internal suspend fun BaseTutorViewModel.notificationUpdate(
    notification: VideoAnsNotifyNew
) {
    LogUtil2.log(getLogTag(), "updateNotification notification=$notification")

    // In the error state the notification is dropped: nothing is merged, queued or saved.
    if (this.isErrorState()) {
        LogUtil2.log(getLogTag(), "updateNotification sseError")
        return
    }

    // A page of -1 marks the end of the reply
    val currentPage = if (notification.page == -1) -1 else notification.page + 1

    // Page 0 maps to item page 1 and page 4 to 5; only -1 reaches this branch.
    if (currentPage == -1) {
        LogUtil2.log(getLogTag(), "updateNotification replyFinished")
        if (!sseErrored) {
            LogUtil2.log(getLogTag(), "replyFinish")
            TutorAudioPlayer.lazyPlayer.listMode = true
            replyData?.replyFinished = true
            postAction(FragmentActionRouter(0))
            // replyFinished is set before the launch, so the saved JSON records the reply as
            // finished.
            viewModelScope.launch(Dispatchers.IO) {
                this@notificationUpdate.saveReply()
            }
        }
        return
    }

    val currentAudio = if (notification.safeAudioList.isNotEmpty()) {
        notification.safeAudioList[0]
    } else {
        null
    }

    val currentFrameUrl = if (notification.safeFrames.isNotEmpty()) {
        notification.safeFrames[0]
    } else {
        ""
    }

    var currentItem = replyData?.list?.firstOrNull { it.page == currentPage }

    if (currentItem != null) {
        currentAudio?.let { audio ->
            if (currentItem!!.audioList.none { it.url == audio.url }) {
                currentItem!!.audioList.add(audio)
            }
        }

        if (currentFrameUrl.isNotBlank()) {

            currentItem!!.frames.add(currentFrameUrl)
        }

        LogUtil2.log(getLogTag(), "updateNotification repeatPage item=$currentItem")
    } else {
        currentItem = BaseTutorViewModel.toReplyItem(notification)
        replyData?.list?.add(currentItem!!)
        LogUtil2.log(getLogTag(), "addItemToReply size=${replyData?.list?.size}")
        LogUtil2.log(getLogTag(), "updateNotification newPage item=$currentItem")
    }

    // Audio is queued only when the finished flag is true and the status is not 11.
    if (replyFinishedLiveData.value == true) {
        currentAudio?.let { audio ->
            if (status != 11) {
                TutorAudioPlayer.lazyPlayer.addUrl(audio.url)
                BaseTutorViewModel.updatePlayButton(this@notificationUpdate)
            }
        }
    }
}
