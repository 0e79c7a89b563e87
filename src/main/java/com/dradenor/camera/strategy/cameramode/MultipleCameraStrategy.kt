/*
 * Supports the multiple-photo camera mode. Gallery picks are copied into numbered cache files on
 * an IO thread, and the path list is reported on the main thread. A captured photo is rotated 90
 * degrees before its path goes back to the caller. Capture is refused once the shared multiple
 * cache count reaches the mode item's gallery maximum. That count is read here to number files and
 * to check the limit, but it is never written.
 */
package com.dradenor.camera.strategy.cameramode

import android.annotation.SuppressLint
import android.app.Activity
import android.net.Uri
import com.dradenor.camera.entity.GalleryCallBack
import com.dradenor.camera.entity.PhotoId
import com.dradenor.camera.entity.TransferEntity
import com.dradenor.camera.entity.cameramode.MultipleModeItem
import com.dradenor.camera.enter.SDKDelegate
import com.dradenor.camera.util.CameraUtil
import com.dradenor.camera.util.ExifUtils
import com.dradenor.camera.util.PhotoFileUtils
import com.dradenor.permission.CallBack
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import util.Utils

@SuppressLint("ParcelCreator")
class MultipleCameraStrategy : SearchBaseCameraStrategy() {
    init {
        // Set in init so that inherited members and takePictureLimit work against the
        // multiple-mode item.
        modeItem = MultipleModeItem()
    }

    /**
     * 从相册选择
     * @param thisActivity 当前Activity
     * @param uriList 图片Uri数组
     * @param callBack 处理完图片的回调，复制成功且有图片时回调路径列表，否则不动作
     */
    override fun onGalleryPicReturn(
        thisActivity: Activity,
        uriList: List<Uri>,
        callBack: CallBack<GalleryCallBack?>
    ) {
        // An empty list launches nothing, so the callback is never called.
        if (uriList.isNotEmpty()) {
            // 多图相册
            val photoPathList = ArrayList<String>()
            GlobalScope.launch {
                val copyResult = withContext(Dispatchers.IO) {
                    var error = false
                    try {
                        // Numbering starts at the shared count but only this local copy advances.
                        // For example, a count of 3 with two uris gives file indexes 3 and 4.
                        var cacheCount = SDKDelegate.instance.multipleCacheCount
                        for (uri in uriList) {
                            val photoFile =
                                PhotoFileUtils.getPhotoFile(PhotoId.MULTIPLE_CAMERA, cacheCount)
                            CameraUtil.copyGalleryImage(
                                thisActivity,
                                uri,
                                photoFile
                            )

                            // Paths are added in uriList order, and only after a successful copy.
                            // If a copy throws part way, the earlier paths stay in the list, but
                            // error is set.
                            photoPathList.add(photoFile.absolutePath)
                            cacheCount++
                        }
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                        error = true
                    }

                    // True only when every uri was copied without an exception.
                    return@withContext !error
                }

                withContext(Dispatchers.Main) {
                    // A failure or an empty list makes no call at all, so the caller gets no
                    // signal in that case.
                    if (copyResult && photoPathList.isNotEmpty()) {
                        // 复制完成回调
                        callBack.call(GalleryCallBack(1, photoPathList))
                    }
                }
            }
        }
    }

    /**
     * 裁剪页前的处理
     * @param thisActivity 当前Activity
     * @param transferEntity 由CameraStrategy填充后传递过来的参数
     * @param callBack 处理完裁剪页前的回调
     */
    override fun onPictureTakenBeforeCrop(
        thisActivity: Activity,
        transferEntity: TransferEntity,
        callBack: CallBack<String?>
    ) {
        // The base handling runs first, and then the rotation starts asynchronously.
        super.onPictureTakenBeforeCrop(thisActivity, transferEntity, callBack)
        // 拍照后先旋转图片再回调
        GlobalScope.launch {
            withContext(Dispatchers.IO) {
                try {
                    // A failed rotation is only printed. The callback below still receives the
                    // same path.
                    ExifUtils.rotateImage90DegreeAndReplace(
                        Utils.getApp(),
                        transferEntity.imagePath
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            withContext(Dispatchers.Main) {
                // 旋转完成回调
                callBack.call(transferEntity.imagePath)
            }
        }
    }

    /**
     * 拍照是否达到上限
     * @return true 达到了拍照上限
     */
    override fun takePictureLimit(): Boolean {
        // For example, a count of 9 with a maximum of 9 returns true and blocks further capture.
        return SDKDelegate.instance.multipleCacheCount >= modeItem.getGalleryMaxPhotoCount()
    }
}
