/*
 * Connects a completed Play services Task to a Kotlin cancellable continuation. On failure, it
 * resumes the continuation with a failure result built from the task's exception. A cancelled
 * task's continuation is passed to DialogHolder.cancelJob. On success, it resumes the continuation
 * with the task's result.
 */
package task;

import app.analytics2.DialogHolder;
import kotlin.ResultKt;

import errorlog.ErrorLogger;
import errorlog.LoggerHolder;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CancellableContinuationImpl;

public final class TaskContinuationListener implements OnCompleteListener {

    public TaskContinuationListener(CancellableContinuationImpl continuation) {
        super();
        this.continuation = continuation;
    }

    @Override
    public void onComplete(Task task) {
        Exception exception = task.getException();
        // The exception is checked before isCanceled, so any task that reports an exception takes
        // the failure path.
        if (exception == null) {
            if (task.isCanceled()) {
                DialogHolder.cancelJob(this.continuation);
            } else {
                ErrorLogger logger = LoggerHolder.logger;
                Object result = task.getResult();
                // The raw result is passed as the success value, so the resumed coroutine gets the
                // object unchanged, including null.
                continuation.resumeWith(result);
            }
        } else {
            ErrorLogger logger = LoggerHolder.logger;
            Object failure = ResultKt.createFailure(exception);
            this.continuation.resumeWith(failure);
        }
    }

    public final CancellableContinuation continuation;
}
