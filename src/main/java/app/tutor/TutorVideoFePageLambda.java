/*
 * Coroutine body run when the tutor web page reports that it has initialised. It marks the reply
 * as finished through LiveData and launches a delayed video start for some statuses. Once loading
 * is over, it hands the reply to the player through onReplyEnd. It runs without suspending and
 * completes with Unit.
 */
package app.tutor;

import com.quadalio.aihomework.ui.tutor.TutorReplyDataNew;
import com.quadalio.aihomework.ui.tutor.TutorReplyItemNew;
import com.quadalio.aihomework.ui.tutor.TutorVideoFragmentNew;
import com.quadalio.aihomework.utils.KeyboardLogUtil;
import com.syronix.baseutil.BaseUtilConfig;

import app.chat.LogUtil2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;
import app.log.Logger2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

import java.util.ArrayList;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

public final class TutorVideoFePageLambda extends SuspendLambda implements Function2<Object, Object, Object> {

    public final TutorVideoFragmentNew fragment;

    public TutorVideoFePageLambda(TutorVideoFragmentNew fragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Each run gets its own copy bound to the same fragment.
        return new TutorVideoFePageLambda(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((TutorVideoFePageLambda) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspend = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        TutorVideoFragmentNew fragment = this.fragment;
        Logger2 logger2 = KeyboardLogUtil.scope;
        LogUtil2.log("TutorVideoFragmentNew", "onFEPageInitiated");
        // postValue delivers the value on the main thread, so this line works from any thread.
        fragment.getTutorData().getReplyFinishedLiveData().postValue(Boolean.TRUE);
        // Statuses -1, 4 and 5 launch tutorVideoDelayedStart in the fragment's lifecycle scope;
        // status 1, for example, launches nothing. The launch does not wait, so the checks below
        // run straight after it.
        if (fragment.getTutorData().getStatus() == -1 || fragment.getTutorData().getStatus() == 4 || fragment.getTutorData().getStatus() == 5) {
            BuildersKt.launch(BaseUtilConfig.Companion.getLifecycleScope(fragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> TutorVideoDelayedStartKt.tutorVideoDelayedStart(fragment, continuation));
        }
        BaseTutorViewModel tutorData = fragment.getTutorData();
        // While loading is still true, the reply is not handed to the player here.
        if (!tutorData.getLoadingState().get()) {
            ArrayList<TutorReplyItemNew> arrayList;
            // A finished reply always goes to onReplyEnd. An unfinished one goes only when its
            // data holds at least one item; null data, a null list or an empty list do nothing.
            if (tutorData.isReplyFinished()) {
                LogUtil2.log("TutorVideoFragmentNew", "onFEPageInitiated addAudioToPlayer");
                fragment.getTutorData().onReplyEnd();
            } else {
                TutorReplyDataNew tutorReplyDataNew = tutorData.getReplyData();
                if (tutorReplyDataNew != null && (arrayList = tutorReplyDataNew.getList()) != null) {
                    if (!arrayList.isEmpty()) {
                        LogUtil2.log("TutorVideoFragmentNew", "onFEPageInitiated addAudioToPlayer");
                        fragment.getTutorData().onReplyEnd();
                    }
                }
            }
        }
        return Unit.INSTANCE;
    }
}
