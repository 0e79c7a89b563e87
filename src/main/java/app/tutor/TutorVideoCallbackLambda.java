/*
 * Coroutine body that answers a call from the tutor web page. If data is ready, it hands the data
 * straight to the JavaScript callback. If not, it looks up the web action registered under the
 * method name and runs it with the extra parameters. It never suspends and completes with Unit.
 */
package app.tutor;

import com.quadalio.aihomework.ui.tutor.TutorVideoFragmentNew;
import com.baidu.homework.common.ui.widget.JsCallback;
import android.app.Activity;

import com.syronix.action.HybridActionManager;
import com.baidu.homework.activity.web.actions.WebAction;
import com.syronix.widget.CacheHybridWebView;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import org.json.JSONException;
import org.json.JSONObject;

public final class TutorVideoCallbackLambda extends SuspendLambda implements Function2<Object, Object, Object> {

    public final JsCallback callback;
    public final JSONObject data;
    public final TutorVideoFragmentNew fragment;
    public final String method;
    public final JSONObject extra;

    public TutorVideoCallbackLambda(JSONObject data, JsCallback callback, TutorVideoFragmentNew fragment, String method, JSONObject extra, Continuation continuation) {
        super(2, continuation);
        this.data = data;
        this.callback = callback;
        this.fragment = fragment;
        this.method = method;
        this.extra = extra;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Copies keep all five captured values, including a null data.
        return new TutorVideoCallbackLambda(this.data, this.callback, this.fragment, this.method, this.extra, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((TutorVideoCallbackLambda) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspend = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // Non-null data always wins; method and extra are then ignored.
        if (this.data != null) {
            this.callback.call(this.data);
        } else {
            // A call the tutor does not answer itself runs as the app's web action of that name.
            CacheHybridWebView cacheHybridWebView = this.fragment.getWebView();
            Activity activity = this.fragment.getActivity();
            // Without a web view there is no lookup, and action stays null.
            WebAction action = cacheHybridWebView == null ? null : HybridActionManager.getInstance().getWebAction(cacheHybridWebView, this.method);
            // If the action or the fragment's activity is missing, nothing runs and the callback
            // is never called.
            if (action != null && activity != null) {
                try {
                    action.onAction(activity, this.extra, this.callback);
                } catch (JSONException e) {
                    // invokeSuspend cannot declare the checked JSONException, so it is rethrown
                    // unchecked and fails the coroutine.
                    throw new IllegalArgumentException(e);
                }
            }
        }
        return Unit.INSTANCE;
    }
}
