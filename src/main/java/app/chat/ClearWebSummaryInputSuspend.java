/*
 * Clears the message input of a web summary screen and hides the soft keyboard when it is shown,
 * as one step of a coroutine. The fragment is captured at construction and copied into each
 * instance create builds; invoke casts the scope and continuation and runs invokeSuspend, which
 * never suspends. The fragment's binding must be a FragmentWebSummaryBinding, because the cast
 * fails otherwise.
 */
package app.chat;

import com.quadalio.aihomework.databinding.FragmentWebSummaryBinding;
import com.quadalio.aihomework.ui.chat.WebSummaryFragment;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class ClearWebSummaryInputSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Owner of the binding and keyboard flag read on each run.
     */
    public final WebSummaryFragment fragment;

    public ClearWebSummaryInputSuspend(WebSummaryFragment webSummaryFragment, Continuation continuation) {
        super(2, continuation);
        fragment = webSummaryFragment;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        return new ClearWebSummaryInputSuspend(fragment, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((ClearWebSummaryInputSuspend) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // The input is emptied first; the keyboard step depends only on isKeyboardShowing, so text
        // is cleared even when no keyboard is up.
        WebSummaryFragment webSummaryFragment = fragment;
        int i = WebSummaryFragment.$stable;
        ((FragmentWebSummaryBinding) webSummaryFragment.getBinding()).llEdit.sendMessageInput.setText("");
        // Hiding is skipped when the fragment's flag says the keyboard is not showing, which
        // avoids a needless call on the activity.
        if (webSummaryFragment.isKeyboardShowing) {
            com.quadalio.aihomework.utils.KeyboardUtil.hideSoftInput(webSummaryFragment.getNavigationActivity());
        }
        return Unit.INSTANCE;
    }
}
