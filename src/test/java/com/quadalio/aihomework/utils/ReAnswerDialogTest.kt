package com.quadalio.aihomework.utils

import androidx.appcompat.app.AppCompatActivity
import app.dialogs.ReanswerSubscribeDialog
import app.launch.AppPreferences
import com.quadalio.aihomework.data.network.model.InitConfigResponse
import com.quadalio.aihomework.data.network.model.ReAnswerConfig
import com.quadalio.aihomework.start.PhoneLaunch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ReAnswerDialogTest {

    @Test
    fun everySecondReAnswerOffersTheSubscriptionUntilTheLifetimeLimit() {
        val launch = PhoneLaunch().run()
        val activity = launch.top as AppCompatActivity
        AppPreferences.initConfig = InitConfigResponse().apply {
            reanswerConf = ReAnswerConfig(showReanswerPopClickCount = 2, showReanswerPopDayLimit = 5, showReanswerPopLifeLimit = 2)
        }

        val shownAt = mutableListOf<Int>()
        for (reAnswer in 1..6) {
            AppCommonUtils.recordReAnswerClick()
            AppCommonUtils.showReAnswerDialogIfEligible()
            launch.settle()
            activity.supportFragmentManager.fragments.filterIsInstance<ReanswerSubscribeDialog>().forEach {
                shownAt += reAnswer
                it.dismiss()
            }
            launch.settle()
        }

        assertEquals(listOf(2, 4), shownAt)
        assertEquals(2, AppPreferences.reanswerAlterTotalCount)
    }
}
