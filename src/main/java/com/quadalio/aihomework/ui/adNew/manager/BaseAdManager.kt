package com.quadalio.aihomework.ui.adNew.manager

import app.chat.LogUtil2
import app.core.ServiceLocator
import com.quadalio.aihomework.data.network.model.PlacementList

/**
 * An ad placement of the new ad strategy: it is loaded ahead through [preload], then shown when
 * its rules allow.
 */
abstract class BaseAdManager(private val defaultPlacementId: String) {

    companion object {
        @JvmStatic
        fun preload(manager: BaseAdManager) {
            manager.loopLogger.log("preload")
            manager.load()
        }
    }

    /** Set while ads of this placement may not be shown. */
    var banned = false

    /** The placement the start configuration gives this manager (see [configure]); null until then. */
    protected var configuredPlacementId: String? = null
        private set

    /** How long a load may take before a show waiting on it is given up, in ms. */
    protected var timeout = 5000
        private set

    /** The placement loaded: the configured one, else the built-in one. */
    protected val placementId: String get() = configuredPlacementId ?: defaultPlacementId

    /**
     * Takes this placement's settings from the start configuration: the highest priced of its
     * high-price placements, else its first placement with no price floor, and its load timeout.
     */
    fun configure(key: String, placementList: PlacementList?, timeout: Int) {
        configuredPlacementId = (placementList?.highAdPlacements?.maxByOrNull { it.price }
            ?: placementList?.noBidFloorPlacements?.firstOrNull())?.id
        this.timeout = timeout
        LogUtil2.log("BaseAdManager", "configure $key placementId=$configuredPlacementId timeout=$timeout")
    }

    protected abstract fun load()

    protected val context get() = ServiceLocator.appContext

    /** This placement's loop log, shown on the debug ad loop log screen. */
    val loopLogger = AdLoopLogger(javaClass.simpleName)
}
