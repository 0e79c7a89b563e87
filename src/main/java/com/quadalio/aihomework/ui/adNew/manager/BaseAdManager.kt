package com.quadalio.aihomework.ui.adNew.manager

import app.core.ServiceLocator

/**
 * An ad placement of the new ad strategy: it is loaded ahead through [preload], then shown when
 * its rules allow.
 */
abstract class BaseAdManager {

    companion object {
        fun preload(manager: BaseAdManager) {
            manager.loopLogger.log("preload")
            manager.load()
        }
    }

    /** Set while ads of this placement may not be shown. */
    var banned = false

    protected abstract fun load()

    protected val context get() = ServiceLocator.appContext

    /** This placement's loop log, shown on the debug ad loop log screen. */
    val loopLogger = AdLoopLogger(javaClass.simpleName)
}
