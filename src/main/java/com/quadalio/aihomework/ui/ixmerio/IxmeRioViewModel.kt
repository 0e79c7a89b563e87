/*
 * Shows a whole homework page with its OCR-detected question regions as selectable bubbles, cuts
 * one image file per region, and saves user crops and re-encoded copies of the page image. init
 * must run first: it sets args, which most other methods read, fills showData from the card and
 * builds one bubble per region. Crop, image and sync work runs on Dispatchers.Default in
 * viewModelScope and reports back through postEvent. Sessions are kept as an ordered id list plus
 * two maps keyed by id, so an index means the session added in that position by addSession.
 */
package com.quadalio.aihomework.ui.ixmerio

import android.graphics.Bitmap
import android.graphics.RectF
import android.media.ExifInterface
import androidx.lifecycle.viewModelScope
import bk.BitmapCropper
import bk.BitmapDecoder
import bk.BitmapRotator
import bk.DefaultIds
import bk.PageOcrUtils
import app.fragment.BaseViewModel
import app.core.ServiceLocator
import com.quadalio.aihomework.ui.ixmerio.model.IxmeRioReq.PageOcrInfo
import com.quadalio.aihomework.ui.ixmerio.model.IxmeRioReq.PageOcrInfo.QuestionRegion.PosRectangle
import com.quadalio.aihomework.ui.ixmerio.model.WholePageShowData
import com.quadalio.aihomework.views.BaseBubble
import com.quadalio.aihomework.views.ManyBubble
import ej.ExifUtils
import ei.UserInfo
import gi.CropDoneEvent
import gi.CropResultEvent
import gi.HandleImageSavedEvent
import gi.SyncResponseEvent
import java.io.File
import java.io.IOException
import java.util.LinkedHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import m2.AppResources
import density.DensityUtils as ScreenUtils
import density.DensityUtils
import s2.AppFileDirs
import s2.ImageSaver
import s2.TimeUtils
import app.repository.SummaryNetworkService

class IxmeRioViewModel(private val networkSvc: SummaryNetworkService) : BaseViewModel() {
    val showData = WholePageShowData()
    /**
     * Degrees read only by handleImage; when nonzero the decoded bitmap is rotated by 360 minus
     * this value, so 90 becomes a 270 rotation.
     */
    private var rotation = 0
    private val jpegQuality = 70
    /**
     * Order of addSession calls defines the index used by every session getter, selectSession and
     * syncResponseState; entry 0 counts as the initially active session.
     */
    private var sessionIds: MutableList<String> = mutableListOf()
    /**
     * LinkedHashMap keeps insertion order; adding the same id twice leaves one map entry but two
     * list entries.
     */
    private var sessionStates: MutableMap<String, Boolean> = LinkedHashMap()
    private var sessionHighlights: MutableMap<String, Boolean> = LinkedHashMap()

    /**
     * Reading this before init throws UninitializedPropertyAccessException.
     */
    lateinit var args: IxmeRioFragmentArgs

    private fun loadWholePageContent() {
        val msgContent = args.wholePageCard.wholePageCardMessageContent
        showData.pageOcrId = msgContent.pageOcrId
        showData.pageOcrInfo = msgContent.pageOcrInfo
        showData.localUrl = args.wholePageCard.originUrl
        showData.remoteUrl = msgContent.remoteUrl
        showData.direction = msgContent.pageOcrInfo.direction
        // Bubbles and locs are derived from the same OCR info just copied into showData.
        loadQuestionRegions(msgContent.pageOcrInfo)
    }

    /**
     * Session collections are cleared after the page loads, so calling init again resets all
     * session state.
     */
    fun init(args: IxmeRioFragmentArgs) {
        this.args = args
        loadWholePageContent()
        sessionIds.clear()
        sessionStates.clear()
        sessionHighlights.clear()
    }

    /**
     * The saved OCR info is keyed with showData.localUrl, so loadWholePageContent must set that
     * first.
     */
    private fun loadQuestionRegions(pageOcrInfo: PageOcrInfo) {
        PageOcrUtils.saveOcrInfo(
            ServiceLocator.getContext(),
            pageOcrInfo,
            showData.localUrl
        )
        val regions = PageOcrUtils.convertLocs(pageOcrInfo.question_region)
        showData.locs = regions
        // With no regions, locs is set to the empty list and no bubble is selected, leaving
        // currentPath as it was.
        if (regions.isEmpty()) return

        // Region position i becomes the bubble index and later the crop file suffix; angles gets a
        // "0" per bubble so it stays parallel to bubbles.
        for (i in regions.indices) {
            val path = PageOcrUtils.createPath(regions[i])
            val bubble: BaseBubble = ManyBubble(i, 0, path)
            if (i == 0) {
                bubble.bSelected = true
                showData.currentPath = path
                showData.currentAngle = 0
            }
            showData.bubbles.add(bubble)
            showData.angles.add("0")
        }
    }

    /**
     * Converts a rectangle in view pixels to source pixels, truncating each value with toInt.
     * Example: source width 2000, screen 1080 px minus two 16dp margins of 48 px each is 984,
     * ratio ≈ 2.03, so left 100 gives x 203.
     */
    private fun toPosRectangle(rectF: RectF): PosRectangle {
        val sourceSize = BitmapRotator.getImageSize(showData.localUrl)
        val screenWidth = ScreenUtils.getScreenSize(ServiceLocator.getContext()).x -
            DensityUtils.dp2px(AppResources.get(), 16f) * 2
        // Scales on-screen coordinates to the source image's pixels
        val ratio = sourceSize.width.toFloat() / screenWidth
        val rect = PageOcrInfo.QuestionRegion.PosRectangle()
        rect.x = (rectF.left * ratio).toInt()
        rect.y = (rectF.top * ratio).toInt()
        rect.w = ((rectF.right - rectF.left) * ratio).toInt()
        rect.h = ((rectF.bottom - rectF.top) * ratio).toInt()
        return rect
    }

    /**
     * The name depends only on the index, so cropPageToFile can reuse a file and
     * deleteSinglePageCropImg can find it later.
     */
    fun getSinglePageCropPath(index: Int): String {
        val cropDir = AppFileDirs.getDir(AppFileDirs.Kind.CROP).absolutePath
        val fileName = File.separator + "crop_temp_img_" + index + ".jpeg"
        return cropDir + fileName
    }

    /**
     * Paths are appended in region order, so singlePageImgPath[i] belongs to region i; bubbles
     * must hold at least as many entries as question_region. CropDoneEvent is posted on Main only
     * after every region is written.
     */
    fun cropSinglePageImg4Fragment(bitmap: Bitmap) {
        viewModelScope.launch(Dispatchers.Default) {
            val regionCount = args.wholePageCard.wholePageCardMessageContent
                .pageOcrInfo.question_region.size
            for (i in 0 until regionCount) {
                val path = cropPageToFile(i, bitmap)
                showData.singlePageImgPath.add(path)
            }
            withContext(Dispatchers.Main) {
                postEvent(CropDoneEvent())
            }
        }
    }

    private fun cropPageToFile(index: Int, rawBitmap: Bitmap): String {
        val cropPath = getSinglePageCropPath(index)
        val cropFile = File(cropPath)
        // An existing file is returned without re-cropping, so old crops stay in use until
        // clearSinglePageCropImg deletes them.
        if (!cropFile.exists()) {
            val bubble = showData.bubbles[index] as ManyBubble
            val bitmap = BitmapCropper.crop(
                rawBitmap,
                PageOcrUtils.getCropRect(bubble.index),
                0,
                false,
                true,
                false,
            )
            ImageSaver.save(bitmap, cropFile, 70)
        }
        return cropPath
    }

    private fun deleteSinglePageCropImg(index: Int) {
        val file = File(getSinglePageCropPath(index))
        if (file.exists()) {
            file.delete()
        }
    }

    /**
     * The millisecond timestamp in the name keeps successive crops from overwriting each other;
     * cropRect is in view coordinates and is scaled by toPosRectangle.
     */
    fun handleCropData(singleBitmap: Bitmap, cropRect: RectF) {
        viewModelScope.launch(Dispatchers.Default) {
            val path = AppFileDirs.getDir(AppFileDirs.Kind.CROP).absolutePath +
                "${File.separator}crop_img." + System.currentTimeMillis() + ".jpeg"
            ImageSaver.save(singleBitmap, File(path), jpegQuality)
            val rect = toPosRectangle(cropRect)
            withContext(Dispatchers.Main) {
                postCropResult(path, rect)
            }
        }
    }

    private fun postCropResult(path: String, rect: PosRectangle) {
        // No event is posted when the file was not written.
        if (!File(path).exists()) return
        postEvent(CropResultEvent(path, rect))
    }

    /**
     * Decodes the original image within maxSize on both sides, applies any rotation, writes it as
     * JPEG at the given quality, then stamps EXIF. A blank path or any exception ends the work
     * without posting an event.
     */
    fun handleImage(maxSize: Int, quality: Int) {
        viewModelScope.launch(Dispatchers.Default) {
            val imagePath = args.wholePageCard.originUrl
            if (imagePath.isBlank()) return@launch
            try {
                ExifUtils.prepare(ServiceLocator.getContext(), imagePath)
                val format = Bitmap.CompressFormat.JPEG
                val bitmap = BitmapDecoder.decodeBitmap(
                    ServiceLocator.getContext(),
                    imagePath,
                    maxSize,
                    maxSize,
                    1000000,
                )
                val rotated = if (rotation != 0) BitmapDecoder.rotate(bitmap, 360 - rotation) else bitmap
                val outFile = File(
                    AppFileDirs.getDir(AppFileDirs.Kind.CROP),
                    "crop_img_" + System.currentTimeMillis(),
                )
                BitmapRotator.saveBitmap(rotated, outFile, format, quality, imagePath)
                // DATETIME is set to the current time on the new file; a failed saveAttributes is
                // ignored, so HandleImageSavedEvent is still posted.
                val exifInterface = ExifInterface(outFile.absolutePath)
                exifInterface.setAttribute(
                    ExifInterface.TAG_DATETIME,
                    TimeUtils.formatNow().toString(),
                )
                ExifUtils.save(ServiceLocator.getContext(), exifInterface)
                try {
                    exifInterface.saveAttributes()
                } catch (ioe: IOException) {
                }
                withContext(Dispatchers.Main) {
                    postEvent(HandleImageSavedEvent(outFile.absolutePath))
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * index must be below sessionIds.size, or sessionIds[index] throws IndexOutOfBoundsException.
     */
    fun getSessionState(index: Int): Boolean? = sessionStates[sessionIds[index]]

    /**
     * Because the check runs after adding, the first id gets true/true and later ids false/false;
     * re-adding the first id also yields true.
     */
    fun addSession(sessionId: String) {
        sessionIds.add(sessionId)
        if (sessionId == sessionIds[0]) {
            sessionStates[sessionId] = true
            sessionHighlights[sessionId] = true
            return
        }
        sessionStates[sessionId] = false
        sessionHighlights[sessionId] = false
    }

    fun getSessionHighlight(index: Int): Boolean? =
        sessionHighlights[sessionIds[index]]

    /**
     * Only ever sets true; other sessions keep their current values.
     */
    fun selectSession(index: Int) {
        val sessionId = sessionIds[index]
        sessionStates[sessionId] = true
        sessionHighlights[sessionId] = true
    }

    /**
     * For each session, counts stored summaries for the logged-in or default user. Session 0 stays
     * true regardless; others become true when more than one summary exists. Example: counts 1, 2,
     * 0 give states true, true, false, while the posted map holds the raw results {0:false,
     * 1:true, 2:false}.
     */
    fun syncResponseState() {
        viewModelScope.launch(Dispatchers.Default) {
            val userId = if (UserInfo.isLogin()) {
                UserInfo.getUserId()
            } else {
                DefaultIds.getDefault()
            }
            val loadedStates = mutableMapOf<Int, Boolean>()
            for (index in sessionIds.indices) {
                val sessionId = sessionIds[index]
                val summaries = ServiceLocator.getSummaryDbRepository().loadSummaries(
                    userId,
                    sessionId,
                    System.currentTimeMillis() / 1000,
                    true,
                    5,
                )
                if (index == 0) {
                    sessionStates[sessionId] = true
                } else {
                    sessionStates[sessionId] = summaries.size > 1
                }
                loadedStates[index] = summaries.size > 1
            }
            postEvent(SyncResponseEvent(loadedStates))
        }
    }

    /**
     * Deletes the per-index crop files for every region; singlePageImgPath keeps its entries.
     */
    fun clearSinglePageCropImg() {
        viewModelScope.launch(Dispatchers.Default) {
            val regions = args.wholePageCard.wholePageCardMessageContent
                .pageOcrInfo.question_region
            for (i in regions.indices) {
                deleteSinglePageCropImg(i)
            }
        }
    }
}
