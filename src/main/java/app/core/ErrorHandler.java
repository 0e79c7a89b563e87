package app.core;

import app.analytics.AnalyticsTracker;

import chat.ActionRouter;

import com.applovin.impl.sdk.y_2;
import com.quadalio.aihomework.utils.MainThreadUtil;

import doraemon.strings.FragmentUtils;

import java.util.concurrent.atomic.AtomicLong;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * 全局错误码处理器
 * <p>
 * 处理来自服务端的特殊错误码
 * </p>
 */
public final class ErrorHandler {

    public static final ErrorHandler INSTANCE = new ErrorHandler();

    public static final AtomicLong lastLogoutErrorTime = new AtomicLong(0);

    /**
     * 处理 API 返回的 ErrNo
     *
     * @param errNo 错误码
     * @return true 表示该错误码已被处理
     */
    public static boolean handleErrNo(int errNo) {
        // Zero is never logged and never handled.
        if (errNo == 0) {
            return false;
        }

        // Every nonzero code is logged, including ones that later return false.
        AnalyticsTracker.logNlogParams("ErrNoHandler", "errNo", String.valueOf(errNo));
        FragmentUtils.logWithInt("errNo: ", errNo, "ErrNoHandler");

        switch (errNo) {
            // Cases 3, 6, 6014 and 6015 only queue work, so true is returned before that work
            // runs. 6015 waits 500 ms on the main thread.
            case 3:
                BuildersKt.launch(AppScope.getScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LogoutErrorCoroutine());
                return true;

            case 6013:
                ActionRouter.navigate("server", ForceLoginHandler.FORCE_LOGIN_INSTANCE);
                return true;

            case 6014:
                MainThreadUtil.runOnMainThread(new y_2(5));
                return true;

            case 6:
                BuildersKt.launch(AppScope.getScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new WarmUpCoroutine());
                return true;

            case 6015:
                MainThreadUtil.postDelayedOnMainThread(500L, new y_2(6));
                return true;

            default:
                return false;
        }
    }
}
