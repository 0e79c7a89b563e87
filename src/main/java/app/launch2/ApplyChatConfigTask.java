/*
 * Coroutine body that reapplies the init config already held by a MainActivity's MainViewModel.
 * create copies the captured activity into a fresh instance for each launch, invoke builds that
 * instance and runs invokeSuspend straight away with Unit, and invokeSuspend finishes in one step
 * without suspending.
 */
package app.launch2;

import com.quadalio.aihomework.ui.MainActivity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class ApplyChatConfigTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MainActivity $activity;

    public ApplyChatConfigTask(MainActivity mainActivity, Continuation continuation) {
        super(2, continuation);
        this.$activity = mainActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ApplyChatConfigTask(this.$activity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((ApplyChatConfigTask) create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown here, so the config is never reapplied after an
        // error.
        ResultKt.throwOnFailure(result);
        MainActivity activity = this.$activity;
        // The view model is fetched from the activity when the coroutine runs, not captured, so
        // the instance the activity holds at that moment is used.
        MainViewModel viewModel = activity.getMainViewModel();
        // The stored config is read through its delegated property.
        viewModel.applyInitConfig(viewModel.getInitConfigData());
        return Unit.INSTANCE;
    }
}
