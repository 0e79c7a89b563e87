/*
 * Reacts to each boolean emitted for the faster-answers setting by logging it and syncing the
 * shortcut switch in a MainChatFragment. create unboxes the emitted value into enabled on a new
 * instance tied to the owner; invoke boxes the argument and runs invokeSuspend, which finishes
 * without suspending. The switch is set from the stored preference, not from the emitted value, so
 * both are logged to show any mismatch.
 */
package app.chat;

import app.launch.AppPreferences;
import app.log.Logger2;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import com.quadalio.aihomework.utils.KeyboardLogUtil;

public final class FasterAnswerSwitchSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Value emitted to this run, set by create; it is only logged.
     */
    public boolean enabled;
    /**
     * Fragment whose binding holds the switch.
     */
    public final MainChatFragment owner;

    public FasterAnswerSwitchSuspend(MainChatFragment mainChatFragment, Continuation continuation) {
        super(2, continuation);
        owner = mainChatFragment;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        FasterAnswerSwitchSuspend fasterAnswerSwitchSuspend = new FasterAnswerSwitchSuspend(owner, continuation);
        fasterAnswerSwitchSuspend.enabled = ((Boolean) obj).booleanValue();
        return fasterAnswerSwitchSuspend;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The argument must be a non-null Boolean, since it is unboxed before create.
        return ((FasterAnswerSwitchSuspend) create(Boolean.valueOf(((Boolean) obj).booleanValue()), (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        boolean z = enabled;
        Logger2 logger = KeyboardLogUtil.logger;
        logger.log("MainChatFragment", "subscribeStatueFasterAnswerSwitchChanged# fasterAnswersSwitch:" + AppPreferences.instance.isFasterAnswersSwitch() + " subscribed ->" + z);
        // Reading the preference again means the switch shows the saved setting; for example, if
        // true was emitted but the preference now reads false, the switch ends unchecked.
        owner.getBinding().shortcutFasterAnswer.switchBtn.setChecked(AppPreferences.instance.isFasterAnswersSwitch());
        return Unit.INSTANCE;
    }
}
