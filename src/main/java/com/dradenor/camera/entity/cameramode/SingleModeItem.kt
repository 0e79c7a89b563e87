/*
 * Presets a ModeItem for the single tab. It is the only preset shown that turns on needTip. Like
 * the whole and fuse presets, it sets a middle icon and supportIconRote.
 */
package com.dradenor.camera.entity.cameramode

import com.dradenor.camera.R
import com.dradenor.camera.strategy.cameramode.SingleCameraStrategy
import globals.AppGlobals as InitApplication
open class SingleModeItem : ModeItem(){
    init {
        strategyClass =  SingleCameraStrategy::class.java.name
        name = InitApplication.getApplication().resources.getString(R.string.camera_base_single_tab_name)
        id = 0x1
        statistic = "1"
        needTip = true
        bottomTip = InitApplication.getApplication().getString(R.string.camera_base_single_middle_toast_text)
        middleDrawable = R.drawable.sdk_camera_middle_icon_single
        supportIconRote = true
    }
}
