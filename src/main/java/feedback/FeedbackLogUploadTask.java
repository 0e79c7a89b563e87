/*
 * Coroutine body that uploads one log file as feedback. It launches a flush of the log appender,
 * collects log files from the captured file for the current time formatted in the log time zone,
 * and posts the first file found with a FeedbackLog input built from the captured timestamp.
 * create copies the file and the timestamp into a new instance, and invoke runs invokeSuspend at
 * once.
 */
package feedback;

import android.content.Context;

import com.baidu.homework.common.net.Net;
import com.quadalio.aihomework.ui.camera.model.FeedbackLog;
import com.quadalio.aihomework.utils.AppenderFlushSyncAction;
import com.quadalio.aihomework.utils.KeyboardLogUtil;

import app.core.ServiceLocator;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import app.locale.LocaleHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class FeedbackLogUploadTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final File $file;
    public final long $timestamp;

    public FeedbackLogUploadTask(File file, long timestamp, Continuation continuation) {
        super(2, continuation);
        this.$file = file;
        this.$timestamp = timestamp;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new FeedbackLogUploadTask(this.$file, this.$timestamp, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((FeedbackLogUploadTask) create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // The flush is launched on its own scope and not awaited, so the files collected below may
        // not yet hold the latest lines.
        BuildersKt.launch(KeyboardLogUtil.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AppenderFlushSyncAction(true, null));
        Locale locale = LocaleHolder.locale;
        // The current time, not the captured timestamp, decides which files are collected; the
        // captured value is used only in the request input.
        String formatTimestamp = LocaleHolder.formatTimestamp(System.currentTimeMillis(), LocaleHolder.getLogTimeZone());
        ArrayList arrayList = new ArrayList();
        File file = this.$file;
        LocaleHolder.collectLogFiles(file, file, arrayList, formatTimestamp);
        // When no file is collected, nothing is posted and the task simply returns.
        File logFile = (File) CollectionsKt.firstOrNull(arrayList);
        if (logFile != null) {
            FeedbackLog.Input input = FeedbackLog.Input.buildInput(this.$timestamp);
            Context context = ServiceLocator.context();
            // The file is sent as the "log" part of the post; a success is only logged by
            // FeedbackLogListener, and errors go to FeedbackLogErrorListener.
            Net.post(ServiceLocator.getAppContext(), input, "log", logFile, new FeedbackLogListener(), new FeedbackLogErrorListener());
        }
        return Unit.INSTANCE;
    }
}
