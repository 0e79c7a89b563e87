/*
 * Runs tasks on a shared pool, wrapping each in a MarkedRunnable so that this executor's
 * thread-local flag reads true on the worker thread while the task runs.
 */
package app.executor;

import java.util.concurrent.ScheduledExecutorService;

public final class FlagAwareExecutor implements TaskExecutor {
	public final ScheduledExecutorService delegate;
	public final FlagThreadLocal  flag;
	
	public FlagAwareExecutor(ScheduledExecutorService pool) {
		this.flag = new FlagThreadLocal(0);
		this.delegate = pool;
	}
	
	@Override
	public final void execute(Runnable r) {
		Runnable runnable;
		runnable = new MarkedRunnable(this, r);
		this.delegate.execute(runnable);
	}
}
