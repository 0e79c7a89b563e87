/*
 * Starts a background preload of the top banner image through Glide, tied to the banner view's
 * context, and returns Unit straight away. create binds a copy of the fragment and URL to the new
 * continuation, and invoke runs that copy's body immediately; the body never suspends.
 */
package app.tools;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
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
        // Rethrows a failure passed in on resumption before the request is built.
        ResultKt.throwOnFailure(obj);
        int stable = ToolsTabFragment.stable;
        RequestManager requestManager = Glide.with(((FragmentTabToolsBinding) this.fragment.getBinding()).ivPkBanner.getContext());
        String str = this.url;
        // DiskCacheStrategy.NONE keeps this load out of Glide's disk cache, so nothing from it is
        // written there for later reads.
        RequestBuilder requestBuilder = (RequestBuilder) requestManager.load(str).diskCacheStrategy(DiskCacheStrategy.NONE);
        SessionsJsCoroutine sessionsJsCoroutine = new SessionsJsCoroutine(str, 0);
        // The listener is given the same URL and receives the request's success or failure
        // callbacks.
        requestBuilder.listener(sessionsJsCoroutine);
        // preload returns without waiting for the image to arrive.
        requestBuilder.preload();
        return Unit.INSTANCE;
    }
}
