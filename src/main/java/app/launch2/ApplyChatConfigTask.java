package app.launch2;

import com.quadalio.aihomework.ui.MainActivity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.reflect.KProperty;

import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

/**
 * Coroutine task that applies the stored init config data to the main view model.
 */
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
        ResultKt.throwOnFailure(result);
        MainActivity activity = this.$activity;
        MainViewModel viewModel = activity.getMainViewModel();
        MainViewModel delegateOwner = activity.getMainViewModel();
        delegateOwner.getClass();
        KProperty property = MainViewModel.$$delegatedProperties[0];
        // The value is read through the delegated property, and the cast expects a String, which
        // may be null.
        viewModel.applyInitConfig((String) delegateOwner.initConfigData$delegate.getValue(delegateOwner, property));
        return Unit.INSTANCE;
    }
}
