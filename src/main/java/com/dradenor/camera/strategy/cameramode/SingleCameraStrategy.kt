/*
 * Supports the single-photo camera mode. Before cropping, it builds a crop-screen intent from the
 * transfer entity, the config values and the mode item, then starts that screen for a result.
 * After cropping, it hands the result to EventDelegate to open the single search page. The
 * before-crop method does not call its callback itself; only the base implementation receives it.
 */
package com.dradenor.camera.strategy.cameramode

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import com.dradenor.camera.enter.CameraEnterUtil
import com.dradenor.camera.enter.ConfigDelegate
import com.dradenor.camera.enter.EventDelegate
import com.dradenor.camera.enter.PhotoCropIntentBuilder
import com.dradenor.camera.entity.TransferEntity
import com.dradenor.camera.entity.cameramode.SingleModeItem
import com.dradenor.camera.entity.cropconfig.BaseCropConfig
import com.dradenor.camera.entity.cropconfig.SingleCropConfig
import com.dradenor.permission.CallBack

@SuppressLint("ParcelCreator")
class SingleCameraStrategy : SearchBaseCameraStrategy() {
    init {
        // Assigned in init so the intent fields below use the single-mode id, tip flag, photo id
        // and crop flag.
        modeItem = SingleModeItem()
    }

    /**
     * 裁切后跳转单题搜索页
     */
    override fun onPictureTakenAfterCrop(thisActivity: Activity, picResult: TransferEntity) {
        // The base handling runs before the jump to the search page.
        super.onPictureTakenAfterCrop(thisActivity, picResult)
        EventDelegate.getInstance().jumpToSingleSearchActivity(thisActivity, picResult)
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
        super.onPictureTakenBeforeCrop(thisActivity, transferEntity, callBack)
        val baseCropConfig = BaseCropConfig()
        baseCropConfig.setRequestSingleInterface(true)
        // Width and quality come from ConfigDelegate, and the search type is derived from the mode
        // item's id. The photo id is passed as the enum name string. The built intent is started
        // with request code 1002.
        val intent: Intent = PhotoCropIntentBuilder(thisActivity)
            .filePath(transferEntity.imagePath)
            .photoWidth(ConfigDelegate.getInstance().getSingleMaxWidth())
            .quality(ConfigDelegate.getInstance().getSingleQuality())
            .isRatio(false)
            .cropConfig(baseCropConfig)
            .isCamera(transferEntity.isCamera)
            .searchType(CameraEnterUtil.getSearchTypeFromLocationId(modeItem.getId()))
            .cameraOrientation(transferEntity.cameraOrientation)
            .needTip(modeItem.getNeedTip())
            .photoId(modeItem.getPhotoId().name)
            .unvarnishedJson(transferEntity.unvarnishedJson)
            .cropConfig(SingleCropConfig())
            .noNeedCrop(modeItem.getNoCrop())
            .build()

        // 正常进入裁切页
        thisActivity.startActivityForResult(intent, 1002)
    }
}
