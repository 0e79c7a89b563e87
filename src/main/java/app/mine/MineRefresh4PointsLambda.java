package app.mine;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class MineRefresh4PointsLambda extends he.j_2 implements Function2 {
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
        return ((MineRefresh4PointsLambda) create((ye.g0_2) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ge.a_2 suspended = ge.a_2.COROUTINE_SUSPENDED;
        p4.j_2.Q(obj);
        ye.g0_2 coroutineScope = (ye.g0_2) L$0;
        ye.i0_2.c(coroutineScope, new MineDataSyncJob(this$0, null));
        return ye.i0_2.c(coroutineScope, new MineDataRefreshJob(this$0, null));
    }
}
