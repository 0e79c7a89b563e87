/*
 * Defines the callbacks a host app can override to hook into the camera screen lifecycle,
 * behaviour logging, capture results and navigation to result or web pages. Every method has a
 * default body, so an implementer overrides only what it needs. Most defaults do nothing. The jump
 * methods only show a toast, and the correct-guide jump also closes the activity. The first-guide
 * choice depends on the strategy's mode item id.
 */
package com.dradenor.camera.enter

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import app.dialog.DialogManager
import com.dradenor.camera.entity.CameraGuideEnum
import com.dradenor.camera.entity.TransferEntity
import com.dradenor.camera.strategy.cameramode.BaseCameraStrategy
import com.dradenor.permission.CallBack

/**
 * 第三方接口回调
 */
interface ICameraEventDelegate {

    /**
     * The default does nothing, as do the resume and destroy hooks below; the strategy is passed
     * so an override can read the current mode.
     */
    fun onCameraActivityCreate(
        activity: Activity,
        strategy: BaseCameraStrategy
    ) {
    }

    fun onCameraActivityResume(
        activity: Activity,
        strategy: BaseCameraStrategy
    ) {
    }

    fun onCameraActivityDestroy(
        activity: Activity,
        strategy: BaseCameraStrategy
    ) {
    }

    /**
     * 行为记录
     */
    fun recordBehavior(
        businessId: String,
        step: Int,
        step_time: String
    ) {
    }

    /**
     * 拍摄成功
     * true 拍照 false 相册
     */
    fun onPictureTaken(isCamera: Boolean) {
    }

    /**
     * 拍照逻辑小模式改变
     */
    fun onSearchModeChange(
        activity: Activity,
        strategy: BaseCameraStrategy
    ) {

    }

    /**
     * 根据引导优先级，显示最高优先级，再将值回调出去，由ui侧进行引导页初始化
     */
    fun showFirstGuide(
        strategy: BaseCameraStrategy,
        callBack: CallBack<CameraGuideEnum>
    ) {
        // Only a mode item id of 5 gets the bubble guide; any other id, for example 3, gets the
        // hide value, and the callback is called exactly once either way.
        if (strategy.modeItem.id == 5) {
            callBack.call(CameraGuideEnum.CAMERA_FUSE_BUBBLE_GUIDE)
        } else {
            callBack.call(CameraGuideEnum.CAMERA_HIDE_GUIDE)
        }
    }

    /**
     * 单题逻辑 跳转糯米单题搜索结果页
     */
    fun jumpToSingleSearchActivity(
        activity: Activity,
        transferEntity: TransferEntity
    ) {
        // The default only toasts a label and never starts another screen. Implementers
        // must do the navigation themselves.
        DialogManager.showToast("跳转单题结果页")
    }

    /**
     *  多拍逻辑 跳转糯米多拍搜索结果页
     */
    fun jumpToMultipleSearchActivity(
        activity: Activity
    ) {
        // Like the other jump defaults, this only toasts, and no screen opens unless it is
        // overridden.
        DialogManager.showToast("跳转多张结果页")
    }

    /**
     * 整版逻辑 跳转整页结果页(基础切边)
     */
    fun jumpToManySearchActivity(
        activity: Activity,
        cropBytes: ByteArray?,
        transferEntity: TransferEntity
    ) {
        DialogManager.showToast("跳转整页结果页")
    }

    /**
     * 口算逻辑 跳转口算校正选题结果页(基础切边，旋转，校正)
     * @param flag true/false
     *             -- 口算校正选题 开关 true =》选题（口算多拍+整页搜题）
     *             -- false=》跳过校正选题 直接全部答案 不需要经过选题的页面（口算多拍整理搜题）
     */
    fun jumpToFuseSearchActivity(
        activity: Activity,
        cropBytes: ByteArray?,
        flag: Boolean,
        transferEntity: TransferEntity
    ) {
        // The flag is not read here; an override chooses between the selection page and going
        // straight to all answers.
        DialogManager.showToast("跳转口算结果页")
    }

    /**
     * 学霸君跳转校正选题结果页
     */
    fun jumpToCorrectGuide(
        activity: Activity,
        transferEntity: TransferEntity
    ) {
        DialogManager.showToast("跳转口算引导结果页")
        // Unlike the other jump defaults, this also finishes the calling activity after the toast.
        activity.finish()
    }

    /**
     * 切边完成
     */
    fun doCropFinish(
        activity: Activity,
        transferEntity: TransferEntity,
        mCurrentFilePath: String,
        cropBitmap: Bitmap
    ) {

    }

    /**
     * 相册切边模板capture采用smartname模式的开关
     */
    fun startSimpleCropActivity(
        activity: Activity,
        mCurrentFilePath: String?
    ) {

    }

    /**
     * 跳到结果页面是否直接finish当前切边页面
     * true:finish当前页面 false:不同finish当前页面
     */
    fun photoCropActivityCreate(activity: Activity, isFinishCropActivity: Boolean) {
    }

    fun goToWebActivity(
        context: Context,
        url: String?) {
        // Forwards with an empty default URL, so overriding the three-argument version also covers
        // this call.
        goToWebActivity(context, url, "")
    }
    /**
     * 跳转 WebActivity 页面
     * @param context Context
     * @param mUrl 跳转url
     * @param defaultUrl 外部传递的默认url
     */
    fun goToWebActivity(
        context: Context,
        mUrl: String?,
        defaultUrl: String
    ) {

    }


}
