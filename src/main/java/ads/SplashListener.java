/*
 * Forwards splash show callbacks from the ad SDK to a Function1 callback as state objects, logging
 * dismissals with the adapter's tag. Show, click and dismiss are forwarded. Load, timeout and
 * no-ad callbacks do nothing here.
 */
package ads;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.splashad.api.ATSplashAdExtraInfo;
import com.anythink.splashad.api.ATSplashAdListener;
import com.quadalio.aihomework.utils.KeyboardLogUtil;

import app.ads.AdShowState;
import app.ads.ShowCloseState;
import app.ads.ShowErrorState;
import app.ads.ShowSuccessState;

import app.chat.LogUtil2;

import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineScope;

public final class SplashListener implements ATSplashAdListener {
    public final Function1 callback;
    public final SplashAdapter adapter;

    public SplashListener(Function1 function1, SplashAdapter splashAdapter) {
        this.callback = function1;
        this.adapter = splashAdapter;
    }

    @Override
    public final void onAdClick(ATAdInfo aTAdInfo) {
        this.callback.invoke(new ShowErrorState(aTAdInfo));
    }

    @Override
    public final void onAdDismiss(ATAdInfo aTAdInfo, ATSplashAdExtraInfo aTSplashAdExtraInfo) {
        CoroutineScope scope = KeyboardLogUtil.scope;
        // Integer.valueOf boxes the dismiss type, so a null extra info prints "null" instead of
        // throwing.
        LogUtil2.log(this.adapter.getTag(), "onAdDismiss. atAdInfo = " + aTAdInfo + ". dismissType = " + (aTSplashAdExtraInfo != null ? Integer.valueOf(aTSplashAdExtraInfo.getDismissType()) : null));
        Function1 function1 = this.callback;
        // When the dismiss type is 99, the callback receives FAILED first and then the close
        // state, so it runs twice in that order. A null extra info skips the FAILED step.
        if (aTSplashAdExtraInfo != null && aTSplashAdExtraInfo.getDismissType() == 99) {
            function1.invoke(AdShowState.FAILED);
        }
        // Every dismissal ends with a close state carrying the extra info, which may be null.
        function1.invoke(new ShowCloseState(aTAdInfo, aTSplashAdExtraInfo));
    }

    @Override
    public final void onAdLoadTimeout() {
    }

    @Override
    public final void onAdLoaded(boolean z) {
    }

    @Override
    public final void onAdShow(ATAdInfo aTAdInfo) {
        this.callback.invoke(new ShowSuccessState(aTAdInfo));
    }

    @Override
    public final void onNoAdError(AdError adError) {
    }
}
