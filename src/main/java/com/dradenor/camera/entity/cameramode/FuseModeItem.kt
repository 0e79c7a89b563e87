/*
 * Presets a ModeItem for the fuse tab. The init block runs after ModeItem's field initializers, so
 * each assignment here overrides a base default, and every field it leaves unset keeps its
 * ModeItem value.
 */
package com.dradenor.camera.entity.cameramode

import com.dradenor.camera.R
import com.dradenor.camera.strategy.cameramode.FuseCameraStrategy
import globals.AppGlobals as InitApplication
open class FuseModeItem : ModeItem(){
    init {
        strategyClass =  FuseCameraStrategy::class.java.name
        name = InitApplication.getApplication().resources.getString(R.string.camera_base_fuse_tab_name)
        id = 0x5
        statistic = "3"
        middleDrawable = R.drawable.sdk_camera_middle_icon_fuse
        haveTopExample = true
        bottomTip = InitApplication.getApplication().getString(R.string.camera_base_fuse_middle_toast_text)
        supportIconRote=true
    }
}
