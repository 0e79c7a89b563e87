/*
 * Coroutine body that returns a selected photo to the page. It writes the photo string into a
 * caller-supplied JSON object under photo, then sends that object with SUCCESS through the
 * select-photo action. The object is changed in place, so the caller's reference also sees the
 * added key.
 */
package app.hybrid;

import com.quadalio.aihomework.core.hybrid.SelectPhoto;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import org.json.JSONObject;

public final class SelectPhotoLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SelectPhoto action;
    public final JSONObject object;
    public final String photo;

    public SelectPhotoLambda(JSONObject jSONObject, String str, SelectPhoto selectPhoto, Continuation continuation) {
        super(2, continuation);
        this.object = jSONObject;
        this.photo = str;
        this.action = selectPhoto;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // The same object instance goes to the new lambda, so every run writes into that one
        // object.
        String str = this.photo;
        return new SelectPhotoLambda(this.object, str, this.action, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((SelectPhotoLambda) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
            ResultKt.throwOnFailure(result);
            // Replaces any existing photo entry in the object.
            this.object.put("photo", this.photo);
            this.action.sendResult(ErrorCode.SUCCESS, this.object);
            return Unit.INSTANCE;
        } catch (Throwable thrown) {
            // Rethrows the checked JSONException that put declares, without wrapping it.
            throw sneakyThrow(thrown);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
