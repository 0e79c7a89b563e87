package com.quadalio.aihomework.utils

import app.launch.AppPreferences
import com.quadalio.aihomework.data.network.model.FasterAnswerConfig
import com.quadalio.aihomework.data.network.model.InitConfigResponse
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FasterAnswerLimitUtilsTest {

    @Test
    fun freeFasterAnswersRunOutAfterTheConfiguredCount() {
        AppPreferences.initConfig = InitConfigResponse(fasterAnswerConfig = FasterAnswerConfig(freeTimes = 2))
        AppPreferences.isFasterAnswersSwitch = true

        // the first check only opens the day's record
        assertTrue(FasterAnswerLimitUtils.isWithinFreeLimit())
        FasterAnswerLimitUtils.recordLimitIfNeeded()
        assertTrue(FasterAnswerLimitUtils.isWithinFreeLimit())
        FasterAnswerLimitUtils.recordLimitIfNeeded()
        assertFalse(FasterAnswerLimitUtils.isWithinFreeLimit())
    }
}
