package app.tutor;

import com.quadalio.aihomework.ui.tutor.TutorVideoFragmentNew;
import com.quadalio.aihomework.utils.KeyboardLogUtil;

import app.chat.LogUtil2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;
import app.cache.DeviceModelCache;
import app.log.Logger2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import tutor.audio.TutorAudioPlayer;
import tutor.audio.TrackingMediaPlayer;
import ixmerio.AudioPlayerManager;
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
        if (force && fragment.isPlaybackLocked()) {
            return Unit.INSTANCE;
        }
        if (fragment.getTutorData().status == 2) {
            Logger2 logger2 = KeyboardLogUtil.scope;
            LogUtil2.log("TutorVideoFragmentNew", "pause loading");
            return Unit.INSTANCE;
        }
        DeviceModelCache deviceModelCache = TutorAudioPlayer.lazyPlayer;
        TrackingMediaPlayer trackingMediaPlayer = AudioPlayerManager.getInstance().player;
        if (trackingMediaPlayer == null || trackingMediaPlayer.state != 3) {
            if (AudioPlayerManager.getInstance().isActive()) {
                Logger2 logger2 = KeyboardLogUtil.scope;
                LogUtil2.log("TutorVideoFragmentNew", "pause 3");
                AudioPlayerManager.getInstance().pauseActive();
            }
        } else {
            AudioPlayerManager.getInstance().pausePlayer();
            fragment.stopWatchTimer();
            BaseTutorViewModel.updatePlayButton(fragment.getTutorData());
            fragment.pausedManually = true;
            Logger2 logger2 = KeyboardLogUtil.scope;
            LogUtil2.log("TutorVideoFragmentNew", "pause 2");
        }
        return Unit.INSTANCE;
    }
}
