/*
 * Supplies a fallback camera event delegate in which each overridden method just calls the
 * ICameraEventDelegate default body through super, so its behaviour is whatever those interface
 * defaults do. EventDelegate.instance builds a new one of these on each read while no delegate has
 * been set, so callers can run navigation, lifecycle and statistics hooks without a null check. No
 * state is kept, and the methods need no call order among themselves.
 */
package com.dradenor.camera.enter

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import com.dradenor.camera.entity.CameraGuideEnum
import com.dradenor.camera.entity.TransferEntity
import com.dradenor.camera.strategy.cameramode.BaseCameraStrategy
import com.dradenor.permission.CallBack

class EmptyEventDelegateImpl: ICameraEventDelegate {

    /**
     * 用来代理单次采集做的事
     */
    override fun jumpToSingleSearchActivity(activity: Activity, transferEntity: TransferEntity) {
        // Arguments pass through unchanged; to give the fallback its own behaviour, replace the
        // super call here and in the sibling overrides.
        super.jumpToSingleSearchActivity(activity, transferEntity)
    }

    /**
     * 用来代理bitmap采集做的事
     */
    override fun jumpToMultipleSearchActivity(activity: Activity) {
        super.jumpToMultipleSearchActivity(activity)
    }

    /**
     * 用来代理纠错提交bitmap做的事
     */
    override fun jumpToCorrectGuide(activity: Activity, transferEntity: TransferEntity) {
        super.jumpToCorrectGuide(activity, transferEntity)
    }

    /**
     * 用来代理b转跳操作
     */
    override fun jumpToFuseSearchActivity(activity: Activity, picData: ByteArray?, showCrop: Boolean, transferEntity: TransferEntity) {
        // picData may be null and showCrop is passed as given, so any null handling or crop
        // decision happens in the interface default, not here.
        super.jumpToFuseSearchActivity(activity, picData, showCrop, transferEntity)
    }

    /**
     * 用来代理n转跳操作
     */
    override fun jumpToManySearchActivity(activity: Activity, picData: ByteArray?, transferEntity: TransferEntity) {
        super.jumpToManySearchActivity(activity, picData, transferEntity)
    }

    /**
     * 打开裁剪页面
     */
    override fun startSimpleCropActivity(activity: Activity, path: String?) {
        super.startSimpleCropActivity(activity, path)
    }

    /**
     *打开一次引导
     */
    override fun showFirstGuide(strategy: BaseCameraStrategy, callBack: CallBack<CameraGuideEnum>) {
        super.showFirstGuide(strategy, callBack)
    }

    /**
     * web界面跳转不同参数
     */
    override fun goToWebActivity(context: Context, url: String?) {
        // Each goToWebActivity overload forwards only to its own default; this two-argument form
        // never reaches the three-argument one from here.
        super.goToWebActivity(context, url)
    }

    /**
     * web界面的跳转
     *
     * @param url     目标页面的url
     */
    override fun goToWebActivity(context: Context, url: String?, defaultUrl: String) {
        super.goToWebActivity(context, url, defaultUrl)
    }

    /**
     * 采集故事的开始
     */
    override fun onCameraActivityCreate(activity: Activity, strategy: BaseCameraStrategy) {
        // Create, resume and destroy hooks carry the same strategy and are forwarded in whatever
        // order the camera activity calls them, with nothing stored between calls.
        super.onCameraActivityCreate(activity, strategy)
    }

    /**
     * 相机页面销毁时回调
     */
    override fun onCameraActivityDestroy(activity: Activity, strategy: BaseCameraStrategy) {
        super.onCameraActivityDestroy(activity, strategy)
    }

    /**
     * uba统计
     */
    override fun recordBehavior(businessId: String, cameraPageName: Int, step_time: String) {
        super.recordBehavior(businessId, cameraPageName, step_time)
    }

    /**
     * 相机页面 onResume 时回调
     */
    override fun onCameraActivityResume(activity: Activity, strategy: BaseCameraStrategy) {
        super.onCameraActivityResume(activity, strategy)
    }

    /**
     * 代理cameraAPI 在拍照后
     */
    override fun onPictureTaken(isSuccess: Boolean) {
        super.onPictureTaken(isSuccess)
    }

    /**
     * 切换模式回调
     */
    override fun onSearchModeChange(activity: Activity, strategy: BaseCameraStrategy) {
        super.onSearchModeChange(activity, strategy)
    }

    /**
     * 裁剪页面创建时回调
     */
    override fun photoCropActivityCreate(activity: Activity, isCamera: Boolean) {
        super.photoCropActivityCreate(activity, isCamera)
    }

    /**
     * 裁剪页面中：裁剪完成后回调
     */
    override fun doCropFinish(activity: Activity, transferEntity: TransferEntity, mCurrentFilePath: String, cropBitmap: Bitmap) {
        // The cropped bitmap and file path go straight to the default; this class neither recycles
        // the bitmap nor reads the file.
        super.doCropFinish(activity, transferEntity, mCurrentFilePath, cropBitmap)
    }

}
