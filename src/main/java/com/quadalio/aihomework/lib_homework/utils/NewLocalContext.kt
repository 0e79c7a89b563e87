/*
 * A ContextThemeWrapper that discards any override configuration passed in and applies
 * baseConfiguration in its place.
 */
package com.quadalio.aihomework.lib_homework.utils

import android.content.res.Configuration
import androidx.appcompat.view.ContextThemeWrapper

class NewLocalContext : ContextThemeWrapper() {

    lateinit var baseConfiguration: Configuration


    override fun applyOverrideConfiguration(overrideConfiguration: Configuration) {
        // baseConfiguration must be assigned before this call, or the lateinit access throws;
        // setTo copies every field over the caller's configuration.
        overrideConfiguration.setTo(baseConfiguration)
        super.applyOverrideConfiguration(overrideConfiguration)
    }

}
