package app.dranetor;

import com.quadalio.aihomework.ui.plus.PlusFragment;
import com.syronix.widget.CacheHybridWebView;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import org.json.JSONException;
import org.json.JSONObject;

import android.app.Activity;

import com.baidu.homework.activity.web.actions.WebAction;
import com.syronix.action.HybridActionManager;

import com.baidu.homework.common.ui.widget.JsCallback;

import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

/**
 * Answers the plus page: a given result object goes straight to the callback, otherwise the page's
 * call runs as the app's action of that name.
 */
public final class CallWebViewSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public final JSONObject $data;
    public final JSONObject $data2;
    public final String $functionName;
    public final JsCallback $jsCallback;
    public final PlusFragment this$0;

    public CallWebViewSuspend(JSONObject jSONObject, JsCallback jsCallback, PlusFragment draneTorFragment, String str, JSONObject jSONObject2, Continuation continuation) {
        super(2, continuation);
        // The first constructor argument becomes $data2 and the fifth becomes $data; create passes
        // them back in the same order.
        this.$data2 = jSONObject;
        this.$jsCallback = jsCallback;
        this.this$0 = draneTorFragment;
        this.$functionName = str;
        this.$data = jSONObject2;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new CallWebViewSuspend(this.$data2, this.$jsCallback, this.this$0, this.$functionName, this.$data, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((CallWebViewSuspend) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        JsCallback jsCallback = this.$jsCallback;
        JSONObject jSONObject = this.$data2;
        // A non-null $data2 means the callback is answered directly and no web function is called.
        if (jSONObject != null) {
            jsCallback.call(jSONObject);
        } else {
            CacheHybridWebView cacheHybridWebView = this.this$0.getBinding().wbPlus;
            // The web view can be null, for example after the view is gone; then the call is
            // skipped and the callback is never invoked. Otherwise the page's call runs as the
            // app's action of that name.
            Activity activity = this.this$0.getActivity();
            WebAction action = cacheHybridWebView == null ? null : HybridActionManager.getInstance().getWebAction(cacheHybridWebView, this.$functionName);
            if (action != null && activity != null) {
                try {
                    action.onAction(activity, this.$data, jsCallback);
                } catch (JSONException e) {
                    throw new IllegalArgumentException(e);
                }
            }
        }
        return Unit.INSTANCE;
    }
}
