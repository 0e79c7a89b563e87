package task;

import java.util.concurrent.Executor;

/**
 * Runs each task immediately on the calling thread.
 */
public final class DirectExecutor implements Executor {

    public static final DirectExecutor INSTANCE = new DirectExecutor();

    @Override
    public void execute(Runnable runnable) {
        // Any exception thrown by the task reaches the caller of execute.
        runnable.run();
    }
}
