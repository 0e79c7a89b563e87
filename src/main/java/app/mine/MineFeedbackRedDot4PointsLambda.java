package app.mine;

import com.quadalio.aihomework.data.network.model.Response;
import com.quadalio.aihomework.data.network.model.UserNoticeResponse;
import com.quadalio.aihomework.utils.KeyboardLogUtil;
import com.dradenor.nlog.statistics.Statistics;
import app.log.Logger2;
import app.chat.LogUtil2;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;

public final class MineFeedbackRedDot4PointsLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MineViewModel4Points this$0;
    public final Response $response;

    public MineFeedbackRedDot4PointsLambda(MineViewModel4Points viewModel4Points, Response response, Continuation continuation) {
        super(2, continuation);
        this.this$0 = viewModel4Points;
        this.$response = response;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new MineFeedbackRedDot4PointsLambda(this$0, $response, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((MineFeedbackRedDot4PointsLambda) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        MineViewModel4Points mineViewModel4Points = this$0;
        Response response = $response;
        int index = 0;
        for (Object item : mineViewModel4Points.getItems()) {
            int nextIndex = index + 1;
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            MineItem feedbackRedDotUpdate = (MineItem) item;
            if (feedbackRedDotUpdate instanceof MineFeedbackEntry) {
                if (((UserNoticeResponse) response.getData()).getFeedback() == null) {
                    return Unit.INSTANCE;
                }
                Logger2 logger2 = KeyboardLogUtil.scope;
                LogUtil2.log("MineViewModel4Points", "refreshRedDots feedback redNotNum: " + ((UserNoticeResponse) response.getData()).getFeedback().getUnreadNum());
                int unreadNum = ((UserNoticeResponse) response.getData()).getFeedback().getUnreadNum();
                if (feedbackRedDotUpdate.unreadCount != unreadNum) {
                    feedbackRedDotUpdate.unreadCount = unreadNum;
                    feedbackRedDotUpdate.notifyPropertyChanged(21);
                }
                if (feedbackRedDotUpdate.unreadCount > 0) {
                    Statistics.INSTANCE.onNlogStatEvent("GVU_003");
                }
            }
            index = nextIndex;
        }
        return Unit.INSTANCE;
    }
}
