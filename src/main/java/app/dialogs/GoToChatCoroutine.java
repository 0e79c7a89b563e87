/*
 * Runs as a coroutine body that opens the chat screen with the clipboard text from a
 * ClipboardDialogContent as typed input. It uses no argument beyond the scope and never suspends.
 * It does nothing when the resumed activity is not a NavigationActivity.
 */
package app.dialogs;

import android.app.Activity;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.launch.ActivityTracker;
import app.navigation.action.HomeActionArgs;
import com.quadalio.aihomework.arch.NavigationActivity;
import com.quadalio.aihomework.data.common.HomeDirectionArgs;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;

public final class GoToChatCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ClipboardDialogContent content;

    public GoToChatCoroutine(ClipboardDialogContent content, Continuation completion) {
        super(2, completion);
        this.content = content;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new GoToChatCoroutine(content, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((GoToChatCoroutine) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // Only the currently resumed activity is used; if it is null or of another type,
        // navigationActivity stays null and no navigation happens.
        Activity activity = ActivityTracker.getResumedActivity();
        NavigationActivity navigationActivity;
        if (activity instanceof NavigationActivity) {
            navigationActivity = (NavigationActivity) activity;
        } else {
            navigationActivity = null;
        }

        if (navigationActivity != null) {
            // The clipboard text is wrapped as InputText content, so it reaches the chat screen as
            // input text.
            HomeDirectionArgs.GoToChat chat = new HomeDirectionArgs.GoToChat(0,
                    new HomeDirectionArgs.GoToChat.Content.InputText(content.clipboardText), 1, 1, null);
            // The direction is passed inside HomeActionArgs to the activity's navigate.
            navigationActivity.navigate(new HomeActionArgs(chat));
        }

        return Unit.INSTANCE;
    }
}
