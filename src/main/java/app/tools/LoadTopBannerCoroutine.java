package app.tools;

import com.bumptech.glide.b_2;
import com.bumptech.glide.j_2;
import com.bumptech.glide.k_2;
import com.quadalio.aihomework.databinding.FragmentTabToolsBinding;
import com.quadalio.aihomework.ui.tools.ToolsTabFragment;

import java.util.ArrayList;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine that starts loading the top banner image for the given url.
 */
public final class LoadTopBannerCoroutine extends SuspendLambda
        implements Function2<Object, Object, Object> {
    public final ToolsTabFragment fragment;
    public final String url;

    public LoadTopBannerCoroutine(ToolsTabFragment fragment, String url,
                                  Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
        this.url = url;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new LoadTopBannerCoroutine(this.fragment, this.url, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LoadTopBannerCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        int stable = ToolsTabFragment.stable;
        // Requests are tied to the banner view's context, so the binding must exist when this
        // runs.
        k_2 requestManager = b_2.g(((FragmentTabToolsBinding) this.fragment.getBinding()).ivPkBanner.getContext());
        String str = this.url;
        j_2 requestBuilder = (j_2) requestManager.m(str).f(z4.p_2.b);
        SessionsJsCoroutine sessionsJsCoroutine = new SessionsJsCoroutine(str, 0);
        // Replaces any existing listeners with a new list that holds only the session listener.
        requestBuilder.Z = null;
        ArrayList arrayList = new ArrayList();
        requestBuilder.Z = arrayList;
        arrayList.add(sessionsJsCoroutine);
        // Starts the request without waiting for it. The coroutine finishes right away with Unit.
        requestBuilder.F();
        return Unit.INSTANCE;
    }
}
