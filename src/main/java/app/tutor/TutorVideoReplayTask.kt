/*
 * Replays the tutor answer from a segment picked on the page. execute reads the segment from the
 * payload, maps it to a list index, counts the audio clips of all earlier entries and hands that
 * count to replayAudio as a flat clip index.
 */
package app.tutor

import com.quadalio.aihomework.ui.tutor.TutorVideoFragmentNew
import toast.ToastUtil
import com.quadalio.aihomework.utils.KeyboardLogUtil
import org.json.JSONObject

class TutorVideoReplayTask(private val fragment: TutorVideoFragmentNew, private val replayPayload: JSONObject?) {
    suspend fun execute() {
        val viewModel = fragment.getViewModel()

        // 网络不可用时提示
        if (viewModel.loadingState.get()) {
            fragment.context?.let {
                ToastUtil.showToast(it.getString(2131952181))
            }
            return
        }

        if (fragment.isDebounced()) {
            return
        }

        viewModel.autoPlayPending = false
        fragment.playLoading()

        // A missing payload or segment gives 0.
        val currentServerSegmentIndex = replayPayload?.optInt("segment") ?: 0
        // With a non-empty list, segment -2, the welcome item, maps to index 0 and segment n to
        // n+1, because the welcome entry sits in front; for example, segment 1 becomes index 2.
        val lastServerSegmentIndex =
            if (viewModel.replyData?.list == null || viewModel.replyData?.list?.size ?: 0 < 1) {
                currentServerSegmentIndex
            } else if (currentServerSegmentIndex == -2) 0 else (currentServerSegmentIndex + 1)

        KeyboardLogUtil.d("TutorVideoFragmentNew", "replay segmentIndex=$lastServerSegmentIndex")

        // 目标段之前所有音频的数量即为重播序号
        var replayIndexItem = 0
        if (viewModel.replyData?.list == null || viewModel.replyData?.list?.size == 0) {
            replayIndexItem = 0
        } else {
            val list = viewModel.replyData?.list?.indices
            var audioCount = 0
            // Earlier entries add all their clips, and the target entry stops the loop at its
            // first clip. For example, clip counts 1, 2, 3 and target index 2 give 3. A target
            // with no clips, or one past the list, leaves 0.
            outer@ for (i in list!!) {
                val size = viewModel.replyData?.list!![i].audioList.size
                for (j in 0 until size) {
                    if (lastServerSegmentIndex == i) {
                        replayIndexItem = audioCount
                        break@outer
                    }
                    audioCount++
                }
            }
        }

        BaseTutorViewModel.replayAudio(viewModel, replayIndexItem)
    }
}
