/*
 * Coroutine body that hides the result sheet's fishbone view. It calls prepareHide on the sheet,
 * then runs a page script that calls window.handleShowFishbone with a show value of 0. Last, it
 * fires the sheet's onFishboneHidden callback if one is set. It never suspends.
 */
package com.quadalio.aihomework.views;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import org.json.JSONException;
import org.json.JSONObject;
import kotlin.ResultKt;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;

public final class HideFishboneCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final CaptureResultBottomSheet sheet;

    public HideFishboneCoroutine(CaptureResultBottomSheet captureResultBottomSheet, Continuation continuation) {
        super(2, continuation);
        sheet = captureResultBottomSheet;
    }

    @Override
    public final Continuation create(Object coroutineScope, Continuation continuation) {
        return new HideFishboneCoroutine(sheet, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((HideFishboneCoroutine) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {

        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        CaptureResultBottomSheet captureResultBottomSheet = sheet;
        captureResultBottomSheet.prepareHide();
        JSONObject json = new JSONObject();
        try {
            // put with a literal key cannot fail here, but JSONException is a checked exception,
            // so it is passed through rethrow.
            json.put("show",0);
        } catch (JSONException e) {
            throw rethrow(e);
        }

        // The object prints as {"show":0}. The && guard skips the call, instead of raising a
        // script error, when the page has not defined handleShowFishbone.
        captureResultBottomSheet.evaluateJs("window.handleShowFishbone && window.handleShowFishbone(" + json + ")");
        Function0 function0 = captureResultBottomSheet.onFishboneHidden;
        // The result is Unit when a callback ran and null otherwise.
        if (function0 != null) {
            function0.invoke();
            return Unit.INSTANCE;
        } else {
            return null;
        }
    }

    // Rethrows a checked exception unchanged without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is erased, so this cast performs no check and the original exception is thrown as is.
        // The RuntimeException return type lets a caller write throw rethrow(e) and satisfy the
        // compiler's flow checks.
        throw (T) thrown;
    }
}
