/*
 * Turns mode items into camera strategies and answers lookups over the resulting list.
 * handleStrategyList creates each item's strategy class by reflection and attaches the item to it.
 * The other methods pick a strategy or its index by mode id, push a UI rotation into every item,
 * or map entries back to items and search types. Two fixed tables translate between search types
 * and location ids, and for 0, 1, 2 and 5 each table undoes the other.
 */
package com.dradenor.camera.enter

import com.dradenor.camera.entity.cameramode.FuseModeItem
import com.dradenor.camera.entity.cameramode.ModeItem
import com.dradenor.camera.entity.cameramode.PhotoBaseModeItem
import com.dradenor.camera.entity.cameramode.SingleModeItem
import com.dradenor.camera.entity.cameramode.WholeModeItem
import com.dradenor.camera.strategy.cameramode.BaseCameraStrategy

object CameraEnterUtil {

    @JvmStatic
    fun getStrategyFromStrategyList(
        strategyList: List<BaseCameraStrategy>,
        id: Int
    ): BaseCameraStrategy {
        // An empty list gives a fresh default strategy, and an unmatched id falls back to the
        // first entry; with ids [1,2], id 5 returns the first strategy.
        if (strategyList.isEmpty()) {
            return BaseCameraStrategy()
        }
        val filterStrategy: List<BaseCameraStrategy> = strategyList.filter {
            id == it.modeItem.id
        }.take(1)
        if (filterStrategy.isEmpty()) {
            return strategyList[0]
        }
        return filterStrategy[0]
    }

    @JvmStatic
    fun getLocationFromStrategyList(
        strategyList: List<BaseCameraStrategy>,
        id: Int
    ): Int {
        // indexOfFirst gives -1 on no match, which is raised to 0; with ids [0,2], id 2 gives 1
        // and id 7 gives 0.
        val index = strategyList.indexOfFirst {
            id == it.modeItem.id
        }.coerceAtLeast(0)
        return index
    }

    /**
     * 业务方 继承BaseCameraStrategy 实现自己的搜题模式的算法 实现BaseCameraStrategy
     */
    @JvmStatic
    fun handleStrategyList(
        modeList: List<ModeItem>?
    ): MutableList<BaseCameraStrategy> {
        val strategyList = mutableListOf<BaseCameraStrategy>()
        modeList?.forEach { modeItem ->
            val strategyClass = Class.forName(modeItem.strategyClass).newInstance()
            if (strategyClass is BaseCameraStrategy) {
                strategyClass.modeItem = modeItem
                strategyList.add(strategyClass)
            }
        }
        return strategyList
    }

    @JvmStatic
    fun handleStrategyListData(
        strategyList: List<BaseCameraStrategy>, uiRotation: Int
    ) {
        strategyList.forEach { strategy ->
            strategy.modeItem.setUiRotation(uiRotation)
        }
    }


    @JvmStatic
    fun getSearchModesFromList(strategyList: List<BaseCameraStrategy>): IntArray {
        // Each mode id is treated as a location id, so id 1 becomes search type 2.
        return strategyList.map {
            getSearchTypeFromLocationId(it.modeItem.id)
        }.toIntArray()
    }

    @JvmStatic
    fun getModeListFromStrategyList(strategyList: List<BaseCameraStrategy>): List<ModeItem> {
        return strategyList.map {
            it.modeItem
        }
    }

    /**
     * 根据searchType 得到ModeItem
     */
    @JvmStatic
    fun getModeItemFromSearchType(type: Int): ModeItem {
        // Type 0 and every unknown type both give PhotoBaseModeItem.
        return when (type) {
            0 -> {
                PhotoBaseModeItem()
            }
            1 -> {
                WholeModeItem()
            }
            2 -> {
                SingleModeItem()
            }
            5 -> {
                FuseModeItem()
            }
            else -> PhotoBaseModeItem()
        }
    }

    /**
     * 根据oldsearchTypeId 寻找对应的LocationId
     */
    @JvmStatic
    fun getLocationIdFromSearchType(type: Int): Int {
        // Swaps 1 and 2, keeps 0 and 5, and sends anything else to 0; the reverse table below is
        // identical.
        return when (type) {
            0 -> 0
            1 -> 2
            2 -> 1
            5 -> 5
            else -> 0
        }
    }

    /**
     * 根据LocationId寻找对应的searchTypeId
     */
    @JvmStatic
    fun getSearchTypeFromLocationId(locationId: Int): Int {
        return when (locationId) {
            0 -> 0
            1 -> 2
            2 -> 1
            5 -> 5
            else -> 0
        }
    }

}
