/*
 * A minimal executor contract implemented by the serial, flag-aware and handler executors.
 */
package app.executor;

public interface TaskExecutor {
	void execute(Runnable task);
}
