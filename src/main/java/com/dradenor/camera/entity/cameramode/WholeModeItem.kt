/*
 * Presets a ModeItem for the whole tab. It matches the single tab preset except for the strategy,
 * texts, icon, id and statistic, and it leaves needTip off.
 */
package com.dradenor.camera.entity.cameramode

import com.dradenor.camera.R
import com.dradenor.camera.strategy.cameramode.WholeCameraStrategy
import globals.AppGlobals as InitApplication
open class WholeModeItem : ModeItem(){
    init {
        strategyClass =  WholeCameraStrategy::class.java.name
        name = InitApplication.getApplication().resources.getString(R.string.camera_base_whole_tab_name)
        id = 0x2
        statistic = "2"
        bottomTip = InitApplication.getApplication().getString(R.string.camera_base_whole_middle_toast_text)
        middleDrawable = R.drawable.sdk_camera_middle_icon_whole
        supportIconRote = true
    }
}
