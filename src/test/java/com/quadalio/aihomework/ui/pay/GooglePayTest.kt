package com.quadalio.aihomework.ui.pay

import android.os.Looper
import app.launch3.LaunchCoordinator
import app.subscribe.SubscribeManager
import com.quadalio.aihomework.data.network.model.InitConfigResponse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class GooglePayTest {

    @Test
    fun initConfigWithSubscribingOnConnectsBilling() {
        LaunchCoordinator.applyInitConfig(InitConfigResponse(hasVip = true))
        assertTrue(SubscribeManager.isSubscribeEnable())

        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(GooglePay.getInstance().checkGooglePay())
    }
}
