package com.quadalio.aihomework.utils

import com.quadalio.aihomework.data.network.model.AdPlacementShowConfig
import com.quadalio.aihomework.data.network.model.HomeAlter
import com.quadalio.aihomework.data.network.model.ResPosConfigResponse
import com.quadalio.aihomework.data.network.model.ShowConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class ResPosUtilsTest {

    /** The position's cap, activities and counts set here are not a later test's cover dialog's. */
    @After
    fun forgetThePosition() {
        ResPosUtils.adPlacementConfig = null
        ResPosUtils.dialogOpenConfigList = null
        ResPosUtils.resPosDialogOpenScreenData = ""
    }

    private fun pick() = ResPosUtils.selectResPosConfig(8)?.response?.adPlacementActivityId

    @Test
    fun theCoverPicksWithinEachActivitysDailyLimitAndThePositionsAndANewDayStartsAgain() {
        ResPosUtils.adPlacementConfig = AdPlacementShowConfig(homeAlter = HomeAlter(isOpen = 1, maxDayCnt = 2))
        ResPosUtils.dialogOpenConfigList = listOf(
            ResPosConfigResponse(adPlacementActivityId = 1, adPlacementActivityShowConf = ShowConfig(userDayShowCnt = 1, userLifeShowCnt = 2)),
            ResPosConfigResponse(adPlacementActivityId = 2),
        )
        ResPosUtils.resPosDialogOpenScreenData = ""

        // a pick that is not counted leaves the limits as they were
        assertEquals(1, ResPosUtils.selectResPosConfig(8, addCountToLocal = false)?.response?.adPlacementActivityId)
        assertEquals("", ResPosUtils.resPosDialogOpenScreenData)

        // the first activity once a day, then the next one, then the position's two a day are used up
        assertEquals(listOf(1, 2, 2, null), List(4) { pick() })

        // a new day: the first activity again, until its two in all are used up
        val today = Calendar.getInstance().get(Calendar.DAY_OF_YEAR)
        ResPosUtils.resPosDialogOpenScreenData = ResPosUtils.resPosDialogOpenScreenData.replace("\"day\":$today", "\"day\":${today - 1}")
        assertEquals(listOf(1, 2), List(2) { pick() })
        ResPosUtils.resPosDialogOpenScreenData = ResPosUtils.resPosDialogOpenScreenData.replace("\"day\":$today", "\"day\":${today - 1}")
        assertEquals(2, pick())
    }
}
