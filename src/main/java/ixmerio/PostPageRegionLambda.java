/*
 * Acts as a coroutine body that posts a SendCropImageAction through the owning IxmeRioViewModel.
 * The action carries a crop file path and its page rectangle, and it is posted only when that file
 * exists on disk.
 */
package ixmerio;

import com.quadalio.aihomework.ui.ixmerio.model.IxmeRioReq;

import java.io.File;

import app.command.SendCropImageAction;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.fragment.BaseViewModel;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class PostPageRegionLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final IxmeRioViewModel owner;

    /**
     * This is the crop image file path that is checked for existence and then passed on in the
     * action.
     */
    public final String path;

    /**
     * This is the question rectangle that goes into the action together with the path.
     */
    public final IxmeRioReq.PageOcrInfo.QuestionRegion.PosRectangle region;

    public PostPageRegionLambda(IxmeRioViewModel ixmeRioViewModel, String str,
            IxmeRioReq.PageOcrInfo.QuestionRegion.PosRectangle posRectangle,
            Continuation continuation) {
        super(2, continuation);
        this.owner = ixmeRioViewModel;
        this.path = str;
        this.region = posRectangle;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The captured path and region are copied into each new instance, so every run checks and
        // posts the same data.
        return new PostPageRegionLambda(this.owner,
                this.path, this.region, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PostPageRegionLambda) create((CoroutineScope) obj, (Continuation) obj2))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        BaseViewModel owner = this.owner;
        // only post the region when its cropped image is on disk
        if (new File(this.path).exists()) {
            // When the file is absent nothing is emitted and the lambda still completes with Unit,
            // so the caller gets no sign that the post was skipped.
            owner.emitState(new SendCropImageAction(this.path, this.region));
        }
        return Unit.INSTANCE;
    }
}
