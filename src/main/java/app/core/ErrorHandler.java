package app.core;

import app.analytics.AnalyticsTracker;
import app.chat.LogUtil2;
import app.login.LoginCallbackRunnable;

import com.quadalio.aihomework.utils.MainThreadUtil;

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
        LogUtil2.log("ErrNoHandler", "errNo: " + errNo);

        switch (errNo) {
            // Cases 3, 6, 6014 and 6015 only queue work, so true is returned before that work
            // runs. 6015 waits 500 ms on the main thread.
            case 3:
                BuildersKt.launch(ServiceLocator.appScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LogoutErrorCoroutine());
                return true;

            case 6013:
                // The server asks for a login: the login page opens over the current screen, and
                // its result goes to ForceLoginHandler.
                MainThreadUtil.INSTANCE.runOnMainThread(new LoginCallbackRunnable(ForceLoginHandler.FORCE_LOGIN_INSTANCE, "server"));
                return true;

            case 6014:
                // No more of what the app does on this code is known than that it runs on the main
                // thread; it is logged there.
                MainThreadUtil.INSTANCE.runOnMainThread(() -> LogUtil2.log("ErrNoHandler", "errNo 6014"));
                return true;

            case 6:
                BuildersKt.launch(ServiceLocator.appScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new WarmUpCoroutine());
                return true;

            case 6015:
                // As for 6014, only the 500 ms wait is known; it is logged then.
                MainThreadUtil.INSTANCE.postDelayedOnMainThread(500L, () -> LogUtil2.log("ErrNoHandler", "errNo 6015"));
                return true;

            default:
                return false;
        }
    }
}
