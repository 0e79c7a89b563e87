/*
 * Runs as a coroutine body that looks up an image URL in Glide's disk cache and returns the cached
 * File, or null when there is no entry or the lookup fails. Cache-only retrieval keeps it off the
 * network: a missing entry surfaces as an exception, which the catch turns into null.
 * submit().get() blocks the calling thread until Glide finishes, so the body has to run off the
 * main thread.
 */
package app.dialogs;

import android.widget.ImageView;

import app.chat.LogUtil2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.log.Logger2;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.quadalio.aihomework.utils.KeyboardLogUtil;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import java.io.File;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;

public final class LoadCachedFileCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ImageView imageView;
    public final String imageUrl;

    public LoadCachedFileCoroutine(ImageView imageView, String imageUrl, Continuation completion) {
        super(2, completion);
        this.imageView = imageView;
        this.imageUrl = imageUrl;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new LoadCachedFileCoroutine(imageView, imageUrl, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((LoadCachedFileCoroutine) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        File file;
        try {
            // downloadOnly asks for the stored source file rather than a decoded image; the
            // ImageView supplies only the context.
            RequestBuilder builder = Glide.with(this.imageView.getContext()).downloadOnly().load(this.imageUrl);
            // AUTOMATIC lets Glide pick which cached data to use, and onlyRetrieveFromCache turns
            // a miss into an exception thrown from get().
            file = (File) ((RequestBuilder) builder.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)).apply(new RequestOptions().onlyRetrieveFromCache(true)).submit().get();
        } catch (Exception e) {
            Logger2 scope = KeyboardLogUtil.scope;
            LogUtil2.log("MentalCalcEntrance", "not cache");
            file = null;
        }

        // The coroutine result is the File itself, or null, rather than Unit.
        return file;
    }
}
