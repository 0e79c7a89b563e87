/*
 * Coroutine body that pauses tutor playback. It does nothing when forced while debounced, or while
 * the tutor status is 2. Otherwise it pauses the shared audio player if its front player is in
 * state 3, and in any other case only switches auto-play off. It completes with Unit.
 */
package app.tutor;

import com.quadalio.aihomework.ui.tutor.TutorVideoFragmentNew;
import com.quadalio.aihomework.utils.KeyboardLogUtil;

import app.chat.LogUtil2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;
import app.log.Logger2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import tutor.audio.TutorAudioPlayer;
import tutor.audio.TrackingMediaPlayer;
import kotlinx.coroutines.CoroutineScope;

public final class TutorVideoPauseLambda extends SuspendLambda implements Function2<Object, Object, Object> {

    public final boolean force;
    public final TutorVideoFragmentNew fragment;

    public TutorVideoPauseLambda(TutorVideoFragmentNew fragment, Continuation continuation, boolean force) {
        super(2, continuation);
        this.force = force;
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // The force flag is copied into each new run along with the fragment.
        boolean force = this.force;
        return new TutorVideoPauseLambda(this.fragment, continuation, force);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((TutorVideoPauseLambda) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspend = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        boolean force = this.force;
        TutorVideoFragmentNew fragment = this.fragment;
        // A forced call inside the debounce window returns at once; an unforced call goes on.
        if (force && fragment.isDebounced()) {
            return Unit.INSTANCE;
        }
        if (fragment.getTutorData().getStatus() == 2) {
            Logger2 logger2 = KeyboardLogUtil.scope;
            LogUtil2.log("TutorVideoFragmentNew", "pause loading");
            return Unit.INSTANCE;
        }
        TutorAudioPlayer player = TutorAudioPlayer.Companion.getLazyPlayer();
        TrackingMediaPlayer trackingMediaPlayer = player.getFrontPlayer();
        // With no front player, or one in any state other than 3, nothing is paused. Auto-play is
        // only turned off if it was on.
        if (trackingMediaPlayer == null || trackingMediaPlayer.getState() != 3) {
            if (player.getAutoPlay()) {
                Logger2 logger2 = KeyboardLogUtil.scope;
                LogUtil2.log("TutorVideoFragmentNew", "pause 3");
                player.setAutoPlay(false);
            }
        } else {
            // The pause, timer stop, play-button update and paused-by-user flag happen together,
            // so the watch timer does not run while paused and the button matches the player.
            player.pause();
            fragment.stopWatchTimer();
            BaseTutorViewModel.Companion.updatePlayButton(fragment.getTutorData());
            fragment.setPausedByUser(true);
            Logger2 logger2 = KeyboardLogUtil.scope;
            LogUtil2.log("TutorVideoFragmentNew", "pause 2");
        }
        return Unit.INSTANCE;
    }
}
