/*
 * Handles each update of an essay export download according to the update's type. Progress updates
 * are only logged under the action's tag. A finished file is logged with its path and reported to
 * the page with the action's success status. An error is logged and reported with the fail status,
 * and the same text is passed along as the message. Updates of any other type are ignored.
 */
package app.hybrid;

import com.quadalio.aihomework.core.hybrid.ExportEssayAction;
import com.quadalio.aihomework.utils.KeyboardLogUtil;
import com.baidu.homework.common.ui.widget.JsCallback;

import app.chat.LogUtil2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.download.ErrorResult;
import app.download.FileResult;
import app.download.DownloadResult;
import app.download.TagResult;
import app.log.Logger2;
import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class ExportEssayProgressLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ExportEssayAction action;
    public final JsCallback callback;
    /**
     * The DownloadResult this instance handles, set in create and null until then.
     */
    public Object value;

    public ExportEssayProgressLambda(ExportEssayAction exportEssayAction, JsCallback jsCallback, Continuation continuation) {
        super(2, continuation);
        this.action = exportEssayAction;
        this.callback = jsCallback;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        ExportEssayProgressLambda exportEssayProgressLambda = new ExportEssayProgressLambda(this.action, this.callback, continuation);
        // The emitted DownloadResult arrives as the create argument and is read back in invokeSuspend.
        // Dropping this line would make every update fall through all branches and be silently
        // ignored.
        exportEssayProgressLambda.value = value;
        return exportEssayProgressLambda;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // The first argument is the emitted DownloadResult, not a coroutine scope, so the cast
        // fails for any other type.
        return ((ExportEssayProgressLambda) create((DownloadResult) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        DownloadResult downloadResult = (DownloadResult) this.value;
        if (downloadResult instanceof TagResult) {
            Logger2 logger = KeyboardLogUtil.scope;
            LogUtil2.info(this.action.tag, "download progress: " + ((TagResult) downloadResult).progress + "%");
        } else if (downloadResult instanceof FileResult) {
            String str = "download success\uff01file saved in: " + ((FileResult) downloadResult).path;
            Logger2 logger = KeyboardLogUtil.scope;
            LogUtil2.info(this.action.tag, str);
            // No error text is sent on success. The trailing 10 here and the 8 below are passed to
            // notifyResult unchanged.
            ExportEssayAction.notifyResult(this.action, this.action.successStatus, null, this.callback, 10);
        } else if (downloadResult instanceof ErrorResult) {
            ErrorResult errorResult = (ErrorResult) downloadResult;
            // The same text goes both to the log and, through notifyResult, to the page.
            String str2 = "download error\uff0cerrorMessage: " + errorResult.message + ", " + errorResult.detail;
            Logger2 logger = KeyboardLogUtil.scope;
            LogUtil2.info(this.action.tag, str2);
            ExportEssayAction.notifyResult(this.action, this.action.failStatus, str2, this.callback, 8);
        }
        return Unit.INSTANCE;
    }
}
