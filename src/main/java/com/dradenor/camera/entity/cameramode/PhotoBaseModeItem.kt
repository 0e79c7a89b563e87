/*
 * Presets a ModeItem for the photo tab. It sets the strategy, name, id and tip, and turns on
 * showMiddleTextToastOnly. It leaves middleDrawable at 0, so no middle icon resource is assigned.
 */
package com.dradenor.camera.entity.cameramode

import com.dradenor.camera.R
import com.dradenor.camera.strategy.cameramode.PhotoBaseCameraStrategy
import globals.AppGlobals as InitApplication
open class PhotoBaseModeItem : ModeItem() {
    init {
        strategyClass = PhotoBaseCameraStrategy::class.java.name
        name = InitApplication.getApplication().resources.getString(R.string.camera_base_photo_tab_name)
        id = 0x0
        statistic = "100"
        showMiddleTextToastOnly = true
        bottomTip =
            InitApplication.getApplication().getString(R.string.camera_base_photo_middle_toast_text)
        // Restates the base default of false.
        needReLocationMode = false
    }
}
