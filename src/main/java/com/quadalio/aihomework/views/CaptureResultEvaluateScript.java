/*
 * Coroutine body that runs a JavaScript string in the result sheet's WebView. create copies the
 * sheet and script into a new instance for each run, and invoke builds one and calls invokeSuspend
 * at once. invokeSuspend rethrows any failure it is handed, then calls evaluateJavascript with a
 * JsResultCallback made from the script and 3. It returns Unit without suspending.
 */
package com.quadalio.aihomework.views;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.mark.JsResultCallback;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;

public final class CaptureResultEvaluateScript extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CaptureResultBottomSheet sheet;
    public final String script;

    public CaptureResultEvaluateScript(CaptureResultBottomSheet sheet, String script, Continuation continuation) {
        super(2, continuation);
        this.sheet = sheet;
        this.script = script;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new CaptureResultEvaluateScript(this.sheet, this.script, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((CaptureResultEvaluateScript) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The suspension marker is fetched but not returned, since this body never suspends.
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        CaptureResultBottomSheet.getWebView(this.sheet).evaluateJavascript(this.script, new JsResultCallback(this.script, 3));
        return Unit.INSTANCE;
    }
}
