package app.mine;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class MineRefresh4PointsLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object L$0;
    public final MineViewModel4Points this$0;

    public MineRefresh4PointsLambda(MineViewModel4Points viewModel4Points, Continuation continuation) {
        super(2, continuation);
        this.this$0 = viewModel4Points;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        final MineRefresh4PointsLambda composables = new MineRefresh4PointsLambda(this$0, continuation);
        composables.L$0 = obj;
        return composables;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((MineRefresh4PointsLambda) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) L$0;
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new MineSubscribeStatusSyncJob(this$0, null));
        return BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new MineSurveyStatusRefreshJob(this$0, null));
    }
}
