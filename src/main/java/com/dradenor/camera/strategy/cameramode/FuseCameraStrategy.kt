/*
 * Handles the fuse camera mode. After the shared pre-crop handling, it compresses the captured
 * image, opens the fuse search screen with the resulting bytes, and then closes the camera
 * activity.
 */
package com.dradenor.camera.strategy.cameramode

import android.app.Activity
import com.dradenor.camera.enter.ConfigDelegate
import com.dradenor.camera.enter.EventDelegate
import com.dradenor.camera.entity.TransferEntity
import com.dradenor.camera.entity.cameramode.FuseModeItem
import com.dradenor.camera.util.CompressUtil
import com.dradenor.permission.CallBack
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

class FuseCameraStrategy : SearchBaseCameraStrategy() {

    init {
        modeItem = FuseModeItem()
    }

    override fun onPictureTakenBeforeCrop(thisActivity: Activity, transferEntity: TransferEntity, callBack: CallBack<String>) {
        super.onPictureTakenBeforeCrop(thisActivity, transferEntity, callBack)
        var imageData: ByteArray? = null
        // runBlocking makes the calling thread wait while compression runs on the IO dispatcher,
        // so imageData is assigned before the jump below.
        runBlocking(Dispatchers.IO) {
            imageData = CompressUtil.compressUtil(thisActivity, transferEntity.imagePath,
                ConfigDelegate.getInstance().fuseMaxWidth, ConfigDelegate.getInstance().fuseQuality, modeItem.uiRotation, ConfigDelegate.getInstance().pictureSize
            )
        }
        EventDelegate.getInstance().jumpToFuseSearchActivity(thisActivity, imageData, false, transferEntity)
        // Finishing after the jump removes the camera activity once the search screen has been
        // handed the image.
        thisActivity.finish()
    }
}
