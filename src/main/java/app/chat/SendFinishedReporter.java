/*
 * Handler for messenger events. On a send-finished event whose message category maps to a page
 * type, it records a GUB_089 statistics event and a debug log line. It then passes every event on
 * to an optional callback together with CallSendMessageRsp.Success. create binds each incoming
 * event to a fresh instance, and invokeSuspend reads it from the event field.
 */
package app.chat;

import com.quadalio.aihomework.core.message.CallSendMessageRsp;
import com.quadalio.aihomework.core.message.MessengerEvent;
import com.quadalio.aihomework.utils.AppCommonUtils;
import com.quadalio.aihomework.utils.KeyboardLogUtil;
import com.dradenor.nlog.statistics.Statistics;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.log.Logger2;
import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

public final class SendFinishedReporter extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object event;
    public final Function2 callback;

    public SendFinishedReporter(Function2 callback, Continuation continuation) {
        super(2, continuation);
        this.callback = callback;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        SendFinishedReporter reporter = new SendFinishedReporter(this.callback, continuation);
        reporter.event = obj;
        return reporter;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SendFinishedReporter) this.create((MessengerEvent) obj, (Continuation) obj2))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        MessengerEvent messengerEvent = (MessengerEvent) this.event;
        if (messengerEvent instanceof MessengerEvent.OnSendFinished) {
            String empty = "";
            String pageType;
            // Category 202 maps to math and 203 to general. Any other category leaves an empty
            // string, and the blank check below then skips reporting.
            switch (((MessengerEvent.OnSendFinished) messengerEvent).getSendMessage().getCategory()) {
                case 202:
                    pageType = "math";
                    break;
                case 203:
                    pageType = "general";
                    break;
                default:
                    pageType = empty;
            }
            String photoPageType = pageType;
            if (!StringsKt.isBlank(pageType)) {
                // If the dot name is not allowed, the event is still sent but its scanPage2source
                // value is empty. The debug line logs the language either way.
                boolean allowed = AppCommonUtils.isDotNameAllowed("GUB_089");
                Logger2 scope = KeyboardLogUtil.scope;
                ChatLog.debug("BaseChatViewModel", "reportPageShowEvent# photopagetype:" + photoPageType + ", scanPage2Source:" + AppCommonUtils.currentLanguage);
                Statistics.INSTANCE.onNlogStatEvent("GUB_089", new String[]{"photopagetype", photoPageType, "scanPage2source", allowed ? AppCommonUtils.currentLanguage : ""});
            }
        }

        // Runs for every event, including ones that are not send-finished, and reports Success as
        // shown here. A null callback is skipped.
        Function2 callback = this.callback;
        if (callback != null) {
            callback.invoke(CallSendMessageRsp.Success, messengerEvent);
        }

        return Unit.INSTANCE;
    }
}
