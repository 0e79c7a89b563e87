/*
 * Coroutine body that closes the loading dialog held in DialogUtils, if one is showing, and clears
 * that shared reference.
 */
package app.dranetor;

import androidx.appcompat.app.AppCompatDialog;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import dialog.DialogUtils;

import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class DismissDialogSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Nothing is captured, so the scope argument is ignored and a new instance with arity 2 is
     * returned.
     */
    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new DismissDialogSuspend(2, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        return ((DismissDialogSuspend) create(coroutineScope, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        AppCompatDialog appCompatDialog = DialogUtils.loadingDialog;
        // The null check, and clearing the field after dismiss, make a repeated run a no-op
        // instead of a second dismiss on the same dialog.
        if (appCompatDialog != null) {
            appCompatDialog.dismiss();
            DialogUtils.loadingDialog = null;
        }
        return Unit.INSTANCE;
    }

    public DismissDialogSuspend(int i, Continuation continuation) {
        super(i, continuation);
    }
}
