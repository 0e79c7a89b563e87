/*
 * Coroutine body that releases a captured TrackingMediaPlayer; the assignment to MediaPlayer shows
 * it is a MediaPlayer subclass. It never suspends and returns Unit.
 */
package tutor.audio;

import android.media.MediaPlayer;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.ResultKt;

public final class ReleaseMediaPlayerCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final TrackingMediaPlayer $mediaPlayer;

    public ReleaseMediaPlayerCoroutine(TrackingMediaPlayer trackingMediaPlayer, Continuation continuation) {
        super(2, continuation);
        this.$mediaPlayer = trackingMediaPlayer;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ReleaseMediaPlayerCoroutine(this.$mediaPlayer, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        // Each run uses a fresh copy from create that carries the same player; the scope is not
        // kept.
        return ((ReleaseMediaPlayerCoroutine) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result passed in is rethrown before the player is touched.
        ResultKt.throwOnFailure(obj);
        MediaPlayer mediaPlayer = this.$mediaPlayer;
        // A null player is skipped; after release, a MediaPlayer can no longer be used.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        return Unit.INSTANCE;
    }
}
