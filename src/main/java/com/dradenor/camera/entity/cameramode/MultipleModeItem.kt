/*
 * Presets a ModeItem for the multiple tab. It shares the middle icon style, the top example and
 * tip text setup with the fuse tab. It also raises galleryMaxPhotoCount from the base value of 1
 * and turns on modeChangeShowDialog.
 */
package com.dradenor.camera.entity.cameramode

import com.dradenor.camera.R
import com.dradenor.camera.strategy.cameramode.MultipleCameraStrategy
import globals.AppGlobals as InitApplication
open class MultipleModeItem : ModeItem(){
    init {
        strategyClass =  MultipleCameraStrategy::class.java.name
        name = InitApplication.getApplication().resources.getString(R.string.camera_base_multiple_tab_name)
        id = 0x4
        statistic = "4"
        middleDrawable = R.drawable.sdk_camera_middle_icon_multiple
        haveTopExample = true
        bottomTip = InitApplication.getApplication().getString(R.string.camera_base_multiple_middle_toast_text)
        // This is the only preset shown that lifts the gallery limit above the default of 1.
        galleryMaxPhotoCount = 20
        modeChangeShowDialog = true
    }
}
