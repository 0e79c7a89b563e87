package app.mine;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class MineRefreshCoroutine extends he.j_2 implements Function2 {
    public Object L$0;
    public final MineViewModel this$0;

    public MineRefreshCoroutine(MineViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.this$0 = viewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        final MineRefreshCoroutine composables = new MineRefreshCoroutine(this$0, continuation);
        composables.L$0 = obj;
        return composables;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((MineRefreshCoroutine) create((ye.g0_2) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ge.a_2 suspended = ge.a_2.COROUTINE_SUSPENDED;
        p4.j_2.Q(obj);
        ye.g0_2 coroutineScope = (ye.g0_2) L$0;
        ye.i0_2.c(coroutineScope, new InitConfigJob(2, null));
        ye.i0_2.c(coroutineScope, new SurveyFetchJob(this$0, null));
        return ye.i0_2.c(coroutineScope, new SurveyStatusCheckJob(this$0, null));
    }
}
