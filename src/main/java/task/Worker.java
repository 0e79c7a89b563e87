package task;

/** A piece of work for {@link TaskUtils#execute}. */
public abstract class Worker implements Runnable {
    public abstract void work();

    @Override
    public final void run() {
        work();
    }
}
