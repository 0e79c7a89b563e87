/*
 * Shows a resource-position image in the upper right of the chat screen. The lambda captures the
 * placement config, the fragment and a bitmap. When it runs, it reports a stat, puts the bitmap on
 * ivChatUpperRightResPos, makes that view visible and attaches a click listener built from the
 * config. It never suspends and returns Unit.
 */
package app.chat;

import android.graphics.Bitmap;
import android.view.View;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import com.quadalio.aihomework.data.network.model.ResPosConfigResponse;
import com.quadalio.aihomework.utils.ResPosUtils;
import app.camera5.ResPosClickListener;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class ResPosImageLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ResPosConfigResponse response;
    public final MainChatFragment presenter;
    public final Bitmap bitmap;

    public ResPosImageLambda(ResPosConfigResponse resPosConfigResponse, MainChatFragment mainChatFragment,
                             Bitmap bitmap, Continuation continuation) {
        super(2, continuation);
        this.response = resPosConfigResponse;
        this.presenter = mainChatFragment;
        this.bitmap = bitmap;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // create copies the three captured values into a fresh instance and does not keep the
        // CoroutineScope argument.
        return new ResPosImageLambda(this.response, this.presenter, this.bitmap, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ResPosImageLambda) create((CoroutineScope) obj, (Continuation) obj2))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutinesingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // The stat is reported before any view changes. It uses fixed codes, the placement's
        // activity id as a string, and an empty last argument.
        ResPosUtils.INSTANCE.reportResPosStat("GUC_054", "9",
                String.valueOf(this.response.getAdPlacementActivityId()), "");
        int offset = MainChatFragment.keyboardOffset;
        // These calls touch views, so the body must run on the Android main thread.
        this.presenter.getBinding().ivChatUpperRightResPos.setImageBitmap(this.bitmap);
        this.presenter.getBinding().ivChatUpperRightResPos.setVisibility(View.VISIBLE);
        // The listener gets the same config object and the fixed value 1.
        this.presenter.getBinding().ivChatUpperRightResPos
                .setOnClickListener(new ResPosClickListener(this.response, 1));
        return Unit.INSTANCE;
    }
}
