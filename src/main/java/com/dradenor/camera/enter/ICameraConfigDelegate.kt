/*
 * Declares the camera SDK configuration contract, giving every setting a default so an implementer
 * overrides only what it needs. Image limits come as a max width plus JPEG quality per capture
 * mode, and each flag getter pairs with a setter that does nothing by default.
 */
package com.dradenor.camera.enter

import android.app.Activity
import com.dradenor.camera.activity.PhotoCameraSDKActivity
import com.dradenor.camera.entity.CameraStatisticType

/**
 *   cameraSDK 配置类
 */
interface ICameraConfigDelegate {

    fun getUid(): Long {
        return 0
    }

    fun getGradeId(): Int {
        return 0
    }

    fun getPicLogId(): String {
        return ""
    }

    fun getSupportJPEG(): Boolean {
        return false
    }

    fun getPictureSize(): Int {
        // Returns a pixel count: 1000 * 1000 gives 1,000,000.
        return 1000 * 1000
    }

    fun getWholeMaxWidth(): Int {
        return 1440
    }

    fun getWholeQuality(): Int {
        return 90
    }

    fun getSingleMaxWidth(): Int {
        // Single mode is the only one below the 1440 width and 90 quality of the others, using
        // 1024 and 70.
        return 1024
    }

    fun getSingleQuality(): Int {
        return 70
    }

    fun getMultipleMaxWidth(): Int {
        return 1440
    }

    fun getMultipleQuality(): Int {
        return 90
    }
    fun getFuseMaxWidth(): Int {
        return 1440
    }

    fun getFuseQuality(): Int {
        return 90
    }

    fun getNewUserNLog(): String {
        return ""
    }

    fun getAskStatusHolderStatus(): String {
        return ""
    }

    fun getCameraPermissionTipped(): Boolean {
        return false
    }

    /**
     * Empty by default, so getCameraPermissionTipped keeps returning false; override both together
     * for the flag to stick, and likewise for setHaveShowLightTip.
     */
    fun setCameraPermissionTipped() {
    }

    fun getHaveShowLightTip(): Boolean {
        return false
    }

    fun setHaveShowLightTip() {
    }

    fun jumpSDKCameraActivity(): Class<Activity> {
        // The unchecked cast cannot fail at runtime because generic types are erased.
        return PhotoCameraSDKActivity::class.java as Class<Activity>
    }

    fun ubaPerformanceTail(): String {
        return ""
    }

     fun cameraStatistics(type: CameraStatisticType) {

    }
}
