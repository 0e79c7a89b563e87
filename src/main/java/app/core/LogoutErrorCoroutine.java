/*
 * Coroutine body that ErrorHandler launches for errNo 3. It takes a lock on ErrorHandler.INSTANCE
 * and reads and updates ErrorHandler.lastLogoutErrorTime, so at most one run in any 10 seconds
 * acts. A run that acts clears local user info only when a non-blank uss is stored, and then posts
 * a toast to the main thread. It never suspends and returns Unit.
 */
package app.core;

import android.os.Handler;

import kotlinx.coroutines.CoroutineScope;
import app.chat.LogUtil2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.locale.LocaleHolder;
import app.log.Logger2;
import app.user.UserManager;
import kotlin.ResultKt;

import com.quadalio.aihomework.R;
import com.quadalio.aihomework.utils.KeyboardLogUtil;
import com.quadalio.aihomework.utils.MainThreadUtil;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import java.util.Locale;
import java.util.concurrent.atomic.AtomicLong;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

import toast.ToastUtil;

public final class LogoutErrorCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public LogoutErrorCoroutine() {
        // Arity 2 matches Function2; this instance has no completion, and invoke goes through
        // create, which builds a new instance carrying the continuation.
        super(2, null);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new LogoutErrorCoroutine(2, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LogoutErrorCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // The lock makes the read, compare and set of the timestamp one step, so two concurrent
        // runs cannot both pass the 10-second check.
        synchronized (ErrorHandler.INSTANCE) {
            Locale locale = LocaleHolder.locale;
            long currentTimeMillis = System.currentTimeMillis();
            AtomicLong atomicLong = ErrorHandler.lastLogoutErrorTime;
            // 10 秒内只处理一次
            if (currentTimeMillis - atomicLong.get() < 10000) {
                Logger2 logger2 = KeyboardLogUtil.scope;
                LogUtil2.log("ErrNoHandler", "handleLogoutError throttled");
            } else {
                // The window starts here, before the uss test, so a run with a blank uss still
                // blocks the next 10 seconds. For example, with the last run at 1000 and now at
                // 9000 the gap is 8000, so the run is throttled; at 11000 the gap is 10000, which
                // is not under 10000, so the run acts.
                atomicLong.set(currentTimeMillis);
                UserManager userManager = UserManager.INSTANCE;
                String uss = userManager.getUss();
                // A null uss is treated as an empty string. User info is cleared and the toast is
                // shown only when StringsKt.isBlank returns false for it.
                if (!StringsKt.isBlank(uss == null ? "" : uss)) {
                    userManager.cleanLocalUserInfo();
                    Handler handler = MainThreadUtil.INSTANCE.getMainHandler();
                    MainThreadUtil.INSTANCE.postDelayedOnMainThread(0L, () -> ToastUtil.show(R.string.os, 17));
                }
            }
        }
        return Unit.INSTANCE;
    }

    public LogoutErrorCoroutine(int i, Continuation continuation) {
        super(i, continuation);
    }
}
