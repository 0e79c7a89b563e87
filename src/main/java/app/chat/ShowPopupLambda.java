/*
 * Opens a ModelChoosePopup on the currently resumed activity, anchored to the captured web view
 * and rect. It lists the captured items, passes along the index, and routes clicks to a
 * SceneClickListener built from the view model and the JSON params. If no activity is resumed,
 * nothing is shown and the body returns null instead of Unit. It never suspends.
 */
package app.chat;

import android.app.Activity;
import android.graphics.Rect;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.launch.ActivityTracker;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import com.quadalio.aihomework.views.ModelChoosePopup;
import com.syronix.common.SafeWebViewDelegate;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import org.json.JSONObject;

public final class ShowPopupLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BaseChatViewModel controller;
    public final Rect rect;
    public final int index;
    public final SafeWebViewDelegate webView;
    public final List list;
    public final JSONObject params;

    public ShowPopupLambda(SafeWebViewDelegate webViewDelegate, Rect rect, List list, int i,
                           BaseChatViewModel baseChatViewModel, JSONObject jSONObject,
                           Continuation continuation) {
        super(2, continuation);
        this.webView = webViewDelegate;
        this.rect = rect;
        this.list = list;
        this.index = i;
        this.controller = baseChatViewModel;
        this.params = jSONObject;
    }

    @Override
    public final Continuation create(Object controller, Continuation continuation) {
        // create passes all six captured values on unchanged, in constructor order, and drops the
        // scope.
        return new ShowPopupLambda(this.webView, this.rect, this.list, this.index, this.controller,
                this.params, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ShowPopupLambda) create((CoroutineScope) obj, (Continuation) obj2))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutinesingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        ActivityTracker activityTracker = ActivityTracker.instance;
        // The activity is read when the body runs, not when the lambda is built, so the popup goes
        // to whichever activity is resumed at that moment.
        Activity resumedActivity = ActivityTracker.getResumedActivity();
        Unit unit;
        if (resumedActivity != null) {
            // The true flag and the boxed index are passed straight through, and a new
            // SceneClickListener is made for each show.
            ModelChoosePopup.Companion.show(resumedActivity, webView, rect, list,
                    new SceneClickListener(controller, params), true,
                    new Integer(index));
            unit = Unit.INSTANCE;
        } else {
            // Returning null instead of Unit is the only sign to the caller that no popup
            // appeared.
            unit = null;
        }
        return unit;
    }
}
