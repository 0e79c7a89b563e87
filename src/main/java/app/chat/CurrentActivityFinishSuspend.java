/*
 * Sends an activity-result navigation action carrying a captured id to whichever activity is
 * currently resumed, when that activity is a NavigationActivity. The id is set at construction and
 * copied by create; invoke casts its scope and continuation and runs invokeSuspend at once. The
 * body returns the activity it acted on, or null when none matched, instead of Unit.
 */
package app.chat;

import android.app.Activity;

import com.quadalio.aihomework.arch.NavigationActivity;

import app.launch.ActivityTracker;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import app.navigation.action.ActivityResultAction;

public final class CurrentActivityFinishSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Id placed in the ActivityResultAction, copied into each instance by create.
     */
    public final int $id;

    public CurrentActivityFinishSuspend(int i, Continuation continuation) {
        super(2, continuation);
        $id = i;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        return new CurrentActivityFinishSuspend($id, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((CurrentActivityFinishSuspend) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // The resumed activity is looked up at run time, not at construction, so the action goes
        // to whatever activity is in front when the body runs.
        Activity currentActivity = ActivityTracker.getResumedActivity();
        // A null or non-navigation activity gives null here, and then nothing is sent.
        NavigationActivity navigationActivity = currentActivity instanceof NavigationActivity ? (NavigationActivity) currentActivity : null;
        if (navigationActivity != null) {
            navigationActivity.navigate(new ActivityResultAction(-1, $id));
        }
        // Callers get the NavigationActivity or null; a null result means no action was
        // dispatched.
        return navigationActivity;
    }
}
