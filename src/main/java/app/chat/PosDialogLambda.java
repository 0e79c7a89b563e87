/*
 * Coroutine body that reads the banner resource-position entry from ResPosUtils. If an entry
 * exists, it publishes it to the owning MainChatViewModel's resPosBannerLive for observers.
 */
package app.chat;

import com.quadalio.aihomework.data.network.model.ResPosDialogBean;
import com.quadalio.aihomework.utils.ResPosUtils;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class PosDialogLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MainChatViewModel owner;

    public PosDialogLambda(MainChatViewModel owner, Continuation continuation) {
        super(2, continuation);
        this.owner = owner;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // A new instance keeps the same view model, so every launch writes to the same
        // resPosBannerLive.
        return new PosDialogLambda(owner, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((PosDialogLambda) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed starting result before any lookup is made.
        ResultKt.throwOnFailure(result);
        ResPosDialogBean bean = ResPosUtils.instance.getBannerResPos();
        // A null bean leaves resPosBannerLive untouched, so observers keep the previous value
        // instead of receiving null.
        if (bean != null) {
            owner.resPosBannerLive.setValue(bean);
        }
        return Unit.INSTANCE;
    }
}
