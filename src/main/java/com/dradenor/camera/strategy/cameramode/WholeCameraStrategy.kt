/*
 * Handles a photo taken in whole mode. It runs the base-class handling first, then compresses the
 * saved image file on the IO dispatcher while blocking the caller. It passes the compressed bytes
 * and the transfer entity to the many-search screen and finishes the camera activity.
 */
package com.dradenor.camera.strategy.cameramode

import android.annotation.SuppressLint
import android.app.Activity
import com.dradenor.camera.enter.ConfigDelegate
import com.dradenor.camera.enter.EventDelegate
import com.dradenor.camera.entity.TransferEntity
import com.dradenor.camera.entity.cameramode.WholeModeItem
import com.dradenor.camera.util.CompressUtil
import com.dradenor.permission.CallBack
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

@SuppressLint("ParcelCreator")
class WholeCameraStrategy : SearchBaseCameraStrategy() {

    /**
     * modeItem is set at construction, so the uiRotation read during compression comes from a
     * WholeModeItem.
     */
    init {
        modeItem = WholeModeItem()
    }

    override fun onPictureTakenBeforeCrop(thisActivity: Activity, transferEntity: TransferEntity, callBack: CallBack<String>) {
        super.onPictureTakenBeforeCrop(thisActivity, transferEntity, callBack)
        var imageData: ByteArray? = null
        // runBlocking holds the calling thread until compression returns, so imageData is assigned
        // before the jump below reads it.
        runBlocking(Dispatchers.IO) {
            imageData = CompressUtil.compressUtil(
                    thisActivity,
                    transferEntity.imagePath,
                    ConfigDelegate.getInstance().wholeMaxWidth,
                    ConfigDelegate.getInstance().wholeQuality,
                    modeItem.uiRotation,
                    ConfigDelegate.getInstance().pictureSize
            )
        }
        EventDelegate.getInstance().jumpToManySearchActivity(thisActivity, imageData, transferEntity)
        // Finishing after the jump removes the camera screen, so back navigation does not return
        // to it.
        thisActivity.finish()
    }
}
