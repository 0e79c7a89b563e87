package com.quadalio.aihomework.ui.pay

import android.app.Activity
import android.os.Looper
import app.core.ServiceLocator
import app.user.UserManager
import com.android.billingclient.api.BillingClient
import com.baidu.homework.common.ui.widget.JsCallback
import app.subscribe.SubscribeManager
import com.quadalio.aihomework.core.hybrid.GooglePayAction
import com.quadalio.aihomework.core.hybrid.SyncPaySuccNoVipAction
import com.quadalio.aihomework.data.network.model.RequestEmailVerificationCodeResponse
import com.quadalio.aihomework.standin.StandInServerRule
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class GooglePayActionTest {

    @get:Rule
    val standIn = StandInServerRule()

    @Before
    fun signIn() {
        val code = (runBlocking { ServiceLocator.apiServices.sendEmailCode("pupil@example.com")!! }.data
            as RequestEmailVerificationCodeResponse).code
        val login = CoroutineScope(Dispatchers.Main).async { UserManager.loginWithEmail("pupil@example.com", code) }
        awaitMain { login.isCompleted }
        assertTrue(UserManager.isLogin())
    }

    @After
    fun reset() {
        SubscribeManager.stopSubscribeStateLoop()
        BillingClient.setTestPurchase(null, null)
        UserManager.setUser(null)
        UserManager.setUss("")
        UserManager.getUserLiveData().value = null
    }

    private fun awaitMain(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /** The subscribe page asks to buy its month subscription; what the page is told back. */
    private fun buy(): JSONObject {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        var answer: JSONObject? = null
        val page = object : JsCallback(null, "onPay") {
            override fun call(jsonObject: JSONObject?) {
                answer = jsonObject
            }
        }
        GooglePayAction().onAction(activity, JSONObject().put("goodsId", "vip_month").put("from", "mine"), page)
        awaitMain { answer != null }
        return answer!!
    }

    @Test
    fun withTheStoreUnpaidAPurchaseEndsUnpaidAndTheUserIsNoSubscriber() {
        val answer = buy()

        assertNotEquals(0, answer.getInt("status"))
        assertFalse(UserManager.isVip())
        assertTrue(standIn.server.received.none { it.path == "/mathai/pay/userpay" })
    }

    @Test
    fun aPurchaseTheStoreReportsIsVerifiedByTheServerWhichGrantsTheSubscription() {
        BillingClient.setTestPurchase("vip_month", "token-1")
        val answer = buy()

        assertEquals(0, answer.getInt("status"))
        val verify = standIn.server.received.single { it.path == "/mathai/pay/userpay" }
        assertEquals(answer.getString("payTraceId"), verify.fields["orderId"])
        awaitMain { UserManager.isVip() }
        assertTrue(UserManager.isVip())
    }

    /**
     * The page reports a payment the user is not yet a subscriber for: the app asks the server for the
     * subscription state, keeps asking while it says no, and takes the subscription once the server grants it.
     */
    @Test
    fun aPaymentThePageReportsIsAskedOfTheServerUntilItGrantsTheSubscription() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        SyncPaySuccNoVipAction().onAction(activity, JSONObject(), JsCallback(null, "onSync"))
        awaitMain { standIn.server.received.any { it.path == "/mathai/vip/info" } }
        assertFalse(UserManager.isVip())
        assertNotNull(SubscribeManager.subscribeStateLoop)

        standIn.server.subscribers += UserManager.getUser()!!.uid
        // the loop's next ask, ten seconds on
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        awaitMain { UserManager.isVip() }
        assertTrue(UserManager.isVip())
        assertNull(SubscribeManager.subscribeStateLoop)
    }
}
