package task;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs work off the main thread, one piece after another. */
public final class TaskUtils {
    public static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "task-worker");
        thread.setDaemon(true);
        return thread;
    });

    private TaskUtils() {
    }

    public static void execute(Worker worker) {
        EXECUTOR.execute(worker);
    }
}
