package app.tutor

import androidx.lifecycle.viewModelScope
import com.quadalio.aihomework.core.message.messenger.VideoAnsNotifyNew
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.chat.LogUtil2
import ixmerio.AudioPlayerManager
import app.command.FragmentActionRouter

/**
 * Merges one streamed page into replyData and enqueues its audio while the reply is live.
 */
internal suspend fun TutorPlaybackHelper.notificationUpdate(
    notification: VideoAnsNotifyNew
) {
    LogUtil2.log(getLogTag(), "updateNotification notification=$notification")

    if (this.isErrorState()) {
        LogUtil2.log(getLogTag(), "updateNotification sseError")
        return
    }

    // A page of -1 marks the end of the reply
    val currentPage = if (notification.getPage() == -1) -1 else notification.getPage() + 1

    if (currentPage == -1) {
        LogUtil2.log(getLogTag(), "updateNotification replyFinished")
        // After a stream error the end marker is ignored, so an incomplete reply is never marked
        // finished or saved.
        if (!sseErrored) {
            LogUtil2.log(getLogTag(), "replyFinish")
            val audioPlayer = AudioPlayerManager.getInstance()
            audioPlayer.isReplyFinished = true
            replyData?.setReplyFinished(true)
            postAction(FragmentActionRouter(0))
            // Saving runs on IO in viewModelScope so Gson and storage work stay off the caller's
            // thread.
            viewModelScope.launch(Dispatchers.IO) {
                this@notificationUpdate.saveReply()
            }
        }
        return
    }

    // Only the first audio and first frame of each notification are used.
    val currentAudio = if (notification.getSafeAudioList().isNotEmpty()) {
        notification.getSafeAudioList()[0]
    } else {
        null
    }

    val currentFrameUrl = if (notification.getSafeFrames().isNotEmpty()) {
        notification.getSafeFrames()[0] as String
    } else {
        ""
    }

    var currentItem = replyData?.getList()?.firstOrNull { it.getSegment() == currentPage }

    // A repeated page appends to the existing item; audio with a URL already present is skipped to
    // avoid duplicates.
    if (currentItem != null) {
        currentAudio?.let { audio ->
            if (currentItem!!.getAudioList().none { it.getUrl() == audio.getUrl() }) {
                currentItem!!.getAudioList().add(audio)
            }
        }

        if (currentFrameUrl.isNotBlank()) {

            currentItem!!.getFrames().add(currentFrameUrl)
        }

        LogUtil2.log(getLogTag(), "updateNotification repeatPage item=$currentItem")
    } else {
        currentItem = TutorPlaybackHelper.createReplyItem(notification)
        replyData?.getList()?.add(currentItem!!)
        LogUtil2.log(getLogTag(), "addItemToReply size=${replyData?.getList()?.size}")
        LogUtil2.log(getLogTag(), "updateNotification newPage item=$currentItem")
    }

    // Audio is queued only when the finished flag is true and playerState is not 11.
    if (replyFinishedLiveData.value == true) {
        currentAudio?.let { audio ->
            if (playerState != 11) {
                val audioPlayer = AudioPlayerManager.getInstance()
                audioPlayer.enqueue(audio.getUrl())
                TutorPlaybackHelper.startPlayback(this@notificationUpdate)
            }
        }
    }
}
