/*
 * Runs as a coroutine body that starts a Glide preload of an image URL so it is fetched into the
 * cache, using the ImageView only for its context. Glide carries out the request asynchronously,
 * so the body returns Unit right away without waiting for the outcome. The result is reported to a
 * PreloadImgTask listener built from the same URL.
 */
package app.dialogs;

import android.widget.ImageView;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.tools.PreloadImgTask;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import java.util.ArrayList;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import kotlin.ResultKt;

public final class LoadImageCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ImageView imageView;
    public final String imageUrl;

    public LoadImageCoroutine(ImageView imageView, String imageUrl, Continuation completion) {
        super(2, completion);
        this.imageView = imageView;
        this.imageUrl = imageUrl;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new LoadImageCoroutine(imageView, imageUrl, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((LoadImageCoroutine) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        RequestManager requestManager = Glide.with(this.imageView.getContext());
        String url = this.imageUrl;
        // AUTOMATIC leaves it to Glide to decide what it keeps on disk for this URL.
        RequestBuilder builder = requestManager.load(url).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
        PreloadImgTask listener = new PreloadImgTask(url, 1);
        // The listener is attached before preload so it receives the outcome of this very request.
        builder.listener(listener);
        // Loads into the cache without any target view, so nothing is displayed.
        builder.preload();
        return Unit.INSTANCE;
    }
}
