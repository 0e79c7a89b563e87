/*
 * Uploads a captured page image for whole-page recognition on an IO coroutine, then turns the
 * returned question regions into selectable bubble outlines kept in one shared WholePageShowData.
 * pageSearchRequest writes the bytes to a temp file and posts it. Either callback deletes the file
 * and calls handleResult, which fills showData through applyResponse and buildBubbles and then
 * posts a SearchResultEvent to the main thread. imageWidth must be set before a response arrives,
 * because buildBubbles divides by it. updateRegion later overwrites one region's corners and
 * rectangle from an edited RectF.
 */
package com.quadalio.aihomework.ui.ixmerio

import android.graphics.RectF
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.quadalio.aihomework.utils.BubbleLayoutUtils
import com.quadalio.aihomework.utils.MainThreadUtil as MainThread
import com.baidu.homework.common.net.Net
import com.baidu.homework.common.net.NetError
import app.fragment.BaseViewModel
import app.core.ServiceLocator
import com.quadalio.aihomework.ui.ixmerio.model.IxmeRioReq
import com.quadalio.aihomework.ui.ixmerio.model.WholePageShowData
import com.quadalio.aihomework.views.ManyBubble
import com.tencent.mars.xlog.Log
import event.SearchResultEvent
import app.locale.LocaleHolder
import java.io.ByteArrayInputStream
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import globals.AppGlobals as AppContext
import density.DensityUtils as ScreenUtils
import density.DensityUtils
import app.repository.SummaryNetworkService

class WholePageOcrViewModel(var networkSvc: SummaryNetworkService): BaseViewModel() {

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var args: WholePageOCRFragmentArgs

    val TAG = "WholePageOcrViewModel"

    var showData = WholePageShowData()

    /**
     * The LiveData starts out holding the same showData object, so edits to showData change its
     * held value, and nothing in this class posts a new value.
     */
    val pageLiveData = MutableLiveData(showData)

    //原图片宽度，用于按实际展示宽度缩放题目区域
    var imageWidth: Int = 0

    /**
     * focusWidth and focusHeight go only into the request input. The image bytes are copied to a
     * temp file, which is what gets uploaded.
     */
    fun pageSearchRequest(imageData: ByteArray, focusWidth: Int, focusHeight: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            val input = IxmeRioReq.Input.buildInput(focusWidth, focusHeight)
            val file = File.createTempFile("temp_", ".jpeg")
            //写入图片文件
            val srcStream = ByteArrayInputStream(imageData)
            LocaleHolder.copyToFile(srcStream, file)
            // Both callbacks delete the temp file, and runCatching swallows any failure from
            // delete. The success callback reports errorNo 0.
            Net.post(ServiceLocator.get(), input, "fileName", file, object : Net.SuccessListener<IxmeRioReq>() {
                override fun onResponse(response: IxmeRioReq) {
                    runCatching {
                        file.delete()
                    }
                    handleResult(true, response, 0)
                }
            }, object : Net.ErrorListener() {
                override fun onErrorResponse(error: NetError) {
                    runCatching {
                        file.delete()
                    }
                    handleResult(false, null, error.errorCode.errorNo)
                }
            })
        }
    }

    /**
     * showData is filled on the callback's thread before the event is posted. Observers reacting
     * to a success event therefore see the parsed result.
     */
    fun handleResult(success: Boolean, req: IxmeRioReq?, errorNo: Int) {
        Log.i(TAG, "handleResult success :$success,errorNo :$errorNo")
        applyResponse(req)
        MainThread.mainHandler.post {
            emitState(SearchResultEvent(success, errorNo))
        }
    }

    /**
     * The error path passes null, which leaves showData as it was.
     */
    fun applyResponse(response: IxmeRioReq?) {
        if (response != null) {
            showData.pageOcrId = response.pageOcrId
            showData.pageOcrInfo = response.pageOcrInfo
            showData.remoteUrl = response.pageImageUrl
            showData.direction = response.pageOcrInfo.direction
            buildBubbles(response)
        }
    }

    fun buildBubbles(searchResult: IxmeRioReq) {
        val imgSize = searchResult.pageOcrInfo.question_region
        imgSize.forEach {
            if (it.pos_rectangle != null) {
                //根据实际展示的宽度，计算缩放比例
                val width = ScreenUtils.getScreenWidth(ServiceLocator.get()) - DensityUtils.dp2px(AppContext.context, 16) * 2
                val scale: Float = width.toFloat() / imageWidth
                Log.i(TAG, "imageX :$imageWidth,screenW :$width,scale :$scale")
                // Corners run top-left, bottom-left, bottom-right, top-right. With scale 0.5 and
                // x=100, y=200, w=300, h=400, they come out as (50,100), (50,300), (200,300),
                // (200,100).
                it.pos.x1 = (it.pos_rectangle.x * scale).toInt()
                it.pos.y1 = (it.pos_rectangle.y * scale).toInt()
                it.pos.x2 = (it.pos_rectangle.x * scale).toInt()
                it.pos.y2 = (it.pos_rectangle.y * scale + it.pos_rectangle.h * scale).toInt()
                it.pos.x3 = (it.pos_rectangle.x * scale + it.pos_rectangle.w * scale).toInt()
                it.pos.y3 = (it.pos_rectangle.y * scale + it.pos_rectangle.h * scale).toInt()
                it.pos.x4 = (it.pos_rectangle.x * scale + it.pos_rectangle.w * scale).toInt()
                it.pos.y4 = (it.pos_rectangle.y * scale).toInt()
            }
        }

        // Each outline string becomes one ManyBubble with index i and angle 0. The first bubble is
        // preselected and becomes the current path. Bubbles and angles are appended rather than
        // cleared, so the two lists grow in step.
        val locs = BubbleLayoutUtils.toOcrStrings(searchResult.pageOcrInfo.question_region)
        showData.locs = locs
        if (locs.isNotEmpty()) {
            val size = locs.size
            for (i in 0 until size) {
                val path = BubbleLayoutUtils.stringToPath(locs[i])
                val baseBubble = ManyBubble(i, 0, path)
                if (i == 0) {
                    baseBubble.isSelected = true
                    showData.pagerIndex = 0
                    showData.currentPath = path
                    showData.currentAngle = 0
                }
                showData.bubbles.add(baseBubble)
                showData.angles.add("0")
            }
        }
    }

    /**
     * pagerIndex must be a valid index into question_region, or the lookup throws. The rect's
     * coordinates are stored as given, without the scale used in buildBubbles.
     */
    fun updateRegion(pagerIndex: Int, rect: RectF) {
        val region = showData.pageOcrInfo.question_region[pagerIndex]
        region.pos.x1 = rect.left.toInt()
        region.pos.y1 = rect.top.toInt()
        region.pos.x2 = rect.left.toInt()
        region.pos.y2 = rect.bottom.toInt()
        region.pos.x3 = rect.right.toInt()
        region.pos.y3 = rect.bottom.toInt()
        region.pos.x4 = rect.right.toInt()
        region.pos.y4 = rect.top.toInt()

        region.pos_rectangle.x = rect.left.toInt()
        region.pos_rectangle.y = rect.top.toInt()
        // Width and height are taken from the truncated edges. For example, left 10.7 and right
        // 50.2 become 10 and 50, giving w=40.
        region.pos_rectangle.w = rect.right.toInt() - rect.left.toInt()
        region.pos_rectangle.h = rect.bottom.toInt() - rect.top.toInt()
    }
}
