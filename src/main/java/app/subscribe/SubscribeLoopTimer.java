/*
 * Countdown timer for a subscription-state polling loop: over 600000 ms it ticks every 10000 ms,
 * about 60 times, on the session manager's scope. Each tick compares the user id saved with the
 * VIP info against the current user's id, then either reloads VIP info or cancels the loop. When
 * the countdown ends, it may start a new loop.
 */
package app.subscribe;

import android.content.Context;

import androidx.lifecycle.LiveData;

import com.quadalio.aihomework.core.user.User;
import com.quadalio.aihomework.utils.CoroutineCountDownTimer;
import com.quadalio.aihomework.utils.KeyboardLogUtil;

import app.chat.LogUtil2;
import app.core.ServiceLocator;
import app.launch.AppPreferences;

import app.log.Logger2;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class SubscribeLoopTimer extends CoroutineCountDownTimer {
    public SubscribeLoopTimer() {
        super(600000L, 10000L, ServiceLocator.getSessionManager());
        Context appContext = ServiceLocator.appContext;
    }

    /**
     * A new loop starts only if the ids match, a user exists, its VIP status is 0 and the saved
     * VIP info is under 86400000 ms (24 h) old. For example, info saved 3 h ago restarts the loop,
     * while info saved 25 h ago does not.
     */
    @Override
    public final void onFinish() {
        Logger2 scope = KeyboardLogUtil.scope;
        AppPreferences appPreferences = AppPreferences.INSTANCE;
        long vipInfoUid = appPreferences.getVipInfoUid();
        SubscribeManager.INSTANCE.getClass();
        LiveData liveData = SubscribeManager.pendingLiveData;
        User user = (User) liveData.getValue();
        long uid2 = user != null ? user.getUid() : 0L;
        LogUtil2.log("SubscribeManager", "onLoopFinish# infoUid = " + vipInfoUid + ", currUid = " + uid2);
        long vipInfoUid2 = appPreferences.getVipInfoUid();
        User user2 = (User) liveData.getValue();
        long uid3 = user2 != null ? user2.getUid() : 0L;
        if (vipInfoUid2 == uid3) {
            User user3 = (User) liveData.getValue();
            if (user3 == null || user3.getVipStatus() != 0 || System.currentTimeMillis() - appPreferences.getVipInfoTimestamp() >= 86400000) {
                return;
            }
            SubscribeManager.startSubscribeStateLoop();
        }
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        Logger2 scope = KeyboardLogUtil.scope;
        AppPreferences appPreferences = AppPreferences.INSTANCE;
        long vipInfoUid = appPreferences.getVipInfoUid();
        SubscribeManager.INSTANCE.getClass();
        LiveData liveData = SubscribeManager.pendingLiveData;
        User user = (User) liveData.getValue();
        long uid = 0;
        long uid2 = user != null ? user.getUid() : 0L;
        LogUtil2.log("SubscribeManager", "onTick# remains = " + millisUntilFinished + ", infoUid = " + vipInfoUid + ", currUid = " + uid2);
        long vipInfoUid2 = appPreferences.getVipInfoUid();
        User user2 = (User) liveData.getValue();
        if (user2 != null) {
            uid = user2.getUid();
        }
        // A missing user counts as id 0, so a saved id of 0 also matches.
        boolean sameUser = vipInfoUid2 == uid;
        if (sameUser) {
            Context appContext = ServiceLocator.appContext;
            // On every tick with matching ids, VipInfoLoader is launched in the session scope; a
            // mismatch falls through and stops polling.
            BuildersKt.launch(ServiceLocator.getSessionManager(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, VipInfoLoader.INSTANCE);
            return;
        }
        LogUtil2.log("SubscribeManager", "stopSubscribeStateLoop");
        // Cancels whatever loop timer SubscribeManager currently holds; null means none is
        // running.
        CoroutineCountDownTimer countDownTimer2 = SubscribeManager.subscribeStateLoop;
        if (countDownTimer2 != null) {
            countDownTimer2.cancel();
        }
    }
}
