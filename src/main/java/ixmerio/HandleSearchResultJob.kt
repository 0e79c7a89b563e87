/*
 * Applies a page-search response to the view model. On success it copies the page data into
 * showData, turns each region's rectangle into four corner points, and builds one ManyBubble per
 * region string with the first one selected. The result is then posted to the main thread as a
 * SearchPostRunnable, whether the search succeeded or not.
 */
package ixmerio

import app.core.ServiceLocator
import com.quadalio.aihomework.data.network.model.Response
import com.quadalio.aihomework.ui.ixmerio.model.IxmeRioReq
import com.quadalio.aihomework.utils.BubbleLayoutUtils
import com.quadalio.aihomework.utils.KeyboardLogUtil
import com.quadalio.aihomework.utils.MainThreadUtil
import com.quadalio.aihomework.views.ManyBubble

internal suspend fun IxmeRioViewModel.handleSearchResult(response: Response<*>?) {
    isPending = false
    // A null response counts as a failure with errorNo -1, so the same posting path below still
    // runs.
    val success = response?.success ?: false
    val ixmeRioReq = response?.data as IxmeRioReq?
    val errorNo = response?.errNo ?: -1
    KeyboardLogUtil.log(TAG, "handleResult success :$success, errorNo :$errorNo, response: ${ServiceLocator.gson.toJson(ixmeRioReq)}")

    if (success && ixmeRioReq != null) {
        var pageOcrId = ixmeRioReq.pageOcrId

        // A blank id gets a local timestamp-based id, so later messages and history always have a
        // non-empty page id.
        if (pageOcrId.isBlank()) {
            pageOcrId = System.currentTimeMillis().toString() + "_whole_page"
        }

        showData.apply {
            this.pageOcrId = pageOcrId
            this.pageOcrInfo = ixmeRioReq.pageOcrInfo
            this.remoteUrl = ixmeRioReq.pageImageUrl
            this.pageMessage = ixmeRioReq.pageMessage
            this.askMsgId = ixmeRioReq.askMsgId
            direction = ixmeRioReq.pageOcrInfo.direction
        }

        val question_region = ixmeRioReq.pageOcrInfo.question_region

        question_region.forEach { item ->
            val posRI = item.pos_rectangle
            if (posRI != null) {
                KeyboardLogUtil.log(TAG, "item.pos_rectangle :${posRI}")
                val posR = item.pos
                // This divides by the stored scale, reversing the multiply in saveCropImage. With
                // a factor of 2 and a rectangle x=10, y=20, w=30, h=40, the corners come out as
                // (20,40), (20,120), (80,120) and (80,40).
                val scale = 1 / this.scale
                KeyboardLogUtil.log(TAG, "createBubbles scale :${scale}")
                posR.run {
                    x1 = (posRI.x * scale).toInt()
                    y1 = (posRI.y * scale).toInt()
                    x2 = x1
                    // The two products are added before truncating, so y2 is not the sum of
                    // separately rounded values.
                    y2 = (posRI.h * scale + posRI.y * scale).toInt()
                    x3 = (posRI.w * scale + posRI.x * scale).toInt()
                    y3 = y2
                    x4 = x3
                    y4 = y1
                }
            }
        }

        // showData.locs keeps the region strings, and each string is turned into the path of one
        // bubble.
        val locs = BubbleLayoutUtils.toOcrStrings(question_region)
        showData.locs = locs

        /// 生成Paging需要的Bubbles
        locs.run {
            if (isNotEmpty()) {
                for (i in this.indices) {
                    val path = BubbleLayoutUtils.stringToPath(this[i])
                    val bubble = ManyBubble(i, 0, path)

                    // Only the first bubble starts selected, and it sets the pager position,
                    // current path and zero angle to match.
                    if (i == 0) {
                        bubble.isSelected = true
                        showData.pagerIndex = 0
                        showData.currentPath = path
                        showData.currentAngle = 0
                    }

                    showData.bubbles.add(bubble)
                    // A "0" angle is added for each bubble, so angles stays index-aligned with
                    // bubbles.
                    showData.angles.add("0")
                }
            }
        }

    }

    // The UI handling runs on the main looper, not on this coroutine's thread.
    MainThreadUtil.mainHandler
        .post(SearchPostRunnable(this, success, errorNo))
}
