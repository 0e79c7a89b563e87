package app.dranetor;

import com.quadalio.aihomework.databinding.FragmentDranetorBinding;
import com.quadalio.aihomework.ui.dranetor.DraneTorFragment;
import com.syronix.widget.CacheHybridWebView;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import org.json.JSONObject;

import com.baidu.homework.common.ui.widget.JsCallback;

import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

/**
 * Sends data to a web page: a given result object goes straight to the callback, otherwise a named
 * JS function is called in the fragment's web view.
 */
public final class CallWebViewSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public final JSONObject $data;
    public final JSONObject $data2;
    public final String $functionName;
    public final JsCallback $jsCallback;
    public final DraneTorFragment this$0;

    public CallWebViewSuspend(JSONObject jSONObject, JsCallback jsCallback, DraneTorFragment draneTorFragment, String str, JSONObject jSONObject2, Continuation continuation) {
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
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        return ((CallWebViewSuspend) create(coroutineScope, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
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
            int i = DraneTorFragment.INDEX;
            CacheHybridWebView cacheHybridWebView = ((FragmentDranetorBinding) this.this$0.getBinding()).wbPlus;
            // The web view can be null, for example after the view is gone; then the call is
            // skipped and the callback is never invoked.
            if (cacheHybridWebView != null) {
                cacheHybridWebView.callFunction(this.$functionName, this.$data, jsCallback);
            }
        }
        return Unit.INSTANCE;
    }
}
