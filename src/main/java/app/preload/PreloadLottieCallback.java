/*
 * Turns Lottie's outcome for a ZipPreloadTask's zip into a Boolean resumption of a waiting
 * continuation: a composition gives true, an error gives false. Both paths log the zip URL and the
 * task's done flag first. Listeners that share one task also share that flag, so once any of them
 * sets it, later results are only logged.
 */
package app.preload;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieListener;

import kotlin.coroutines.Continuation;

import app.log.Logger2;

/*
 * Listener for a Lottie zip preload: id 0 handles success, any other id handles failure.
 * The continuation is resumed only once.
 */
public final class PreloadLottieCallback implements LottieListener {
    public final int $id;
    public final ZipPreloadTask $this_task;
    public final Continuation $continuation;

    public PreloadLottieCallback(ZipPreloadTask task, Continuation continuation, int id) {
        this.$id = id;
        this.$this_task = task;
        this.$continuation = continuation;
    }

    @Override
    public final void onResult(Object result) {
        int id = this.$id;
        Continuation continuation = this.$continuation;
        ZipPreloadTask task = this.$this_task;
        switch (id) {
            case 0: {
                LottieComposition composition = (LottieComposition) result;
                Logger2.log("PreloadLottieTask", "PreloadLottieTask.successful. zipUrl: " + task.zipUrl + ". done: " + task.done);
                // Setting done before resuming keeps a second result for this task from resuming
                // the continuation again.
                if (!task.done) {
                    task.done = true;
                    continuation.resumeWith(Boolean.TRUE);
                }
                return;
            }
            default: {
                // Any result that is not a Throwable makes this cast throw a ClassCastException.
                Throwable error = (Throwable) result;
                String zipUrl = task.zipUrl;
                // getMessage can be null, and the concatenation below then prints "null".
                String message = error.getMessage();
                boolean done = task.done;
                Logger2.log("PreloadLottieTask",
                        "PreloadLottieTask.failed. zipUrl: " + zipUrl + ". error: " + message + ". done: " + done);
                if (!task.done) {
                    task.done = true;
                    continuation.resumeWith(Boolean.FALSE);
                }
                return;
            }
        }
    }
}
