/*
 * Looks up the banner image file in Glide's disk cache only, without going to the network, and
 * hands back the File or null. create copies the fragment and URL into a fresh instance bound to
 * the given continuation. invoke builds that copy and runs its body at once, and invokeSuspend
 * does the whole lookup in one step with no suspension point.
 */
package app.tools;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.quadalio.aihomework.databinding.FragmentTabToolsBinding;
import com.quadalio.aihomework.ui.tools.ToolsTabFragment;
import com.quadalio.aihomework.utils.KeyboardLogUtil;

import java.io.File;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import app.chat.LogUtil2;
import app.fragment.BaseBindingFragment;
import app.log.Logger2;

public final class LoadBannerFileCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ToolsTabFragment fragment;
    public final String url;

    public LoadBannerFileCoroutine(ToolsTabFragment fragment, String url,
                                   Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
        this.url = url;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new LoadBannerFileCoroutine(this.fragment, this.url, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LoadBannerFileCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the value passed in on resumption is a failure result, before any work
        // starts.
        ResultKt.throwOnFailure(obj);
        File file = null;
        try {
            BaseBindingFragment baseFragment = this.fragment;
            int stable = ToolsTabFragment.stable;
            RequestManager requestManager = Glide.with(((FragmentTabToolsBinding) baseFragment.getBinding()).ivPkBanner.getContext());
            RequestBuilder downloadRequest = requestManager.downloadOnly().load(this.url);
            // DATA caches the original downloaded bytes, and onlyRetrieveFromCache makes the
            // request fail instead of fetching when nothing is cached under this URL.
            RequestBuilder cachedRequest = (RequestBuilder) ((RequestBuilder) downloadRequest.diskCacheStrategy(DiskCacheStrategy.DATA)).apply(new RequestOptions().onlyRetrieveFromCache(true));
            // get() blocks the calling thread until Glide finishes, so this body needs a
            // background dispatcher.
            file = (File) cachedRequest.submit().get();
        } catch (Exception unused) {
            Logger2 logger = KeyboardLogUtil.scope;
            String s = "not cache";
            LogUtil2.log("ToolsTabFragment", s);
        }
        return file;
    }
}
