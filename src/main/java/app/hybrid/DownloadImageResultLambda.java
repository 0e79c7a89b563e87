/*
 * Coroutine body that reports the outcome of an image download. It logs the integer result code at
 * error level, then shows a toast whose text resource depends on whether the code is 0. It runs
 * straight through without suspending.
 */
package app.hybrid;

import android.os.Handler;
import android.util.Log;

import com.quadalio.aihomework.utils.MainThreadUtil;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import toast.ToastUtil;
import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class DownloadImageResultLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Download result code. A value of 0 picks one message resource, and every other value,
     * negative ones included, picks the other.
     */
    public final int result;
    public DownloadImageResultLambda(int result, Continuation continuation) {
        super(2, continuation);
        this.result = result;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new DownloadImageResultLambda(this.result, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((DownloadImageResultLambda) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        int i = this.result;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        Log.e("DownloadImageAction", "result = " + i);
        Handler mainHandler = MainThreadUtil.INSTANCE.getMainHandler();
        // For example, result 0 shows the first resource and result 3 the second. The two trailing
        // arguments are passed to the toast helper unchanged.
        ToastUtil.show(i == 0 ? 2131951640 : 2131951639, 17, 0L);
        return Unit.INSTANCE;
    }
}
