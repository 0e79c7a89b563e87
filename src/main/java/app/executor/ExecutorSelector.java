/*
 * Priority 4 picks the low pool, 6 the handler pool and any other value the named pool; each call
 * returns a new SerialExecutor, so callers get separate in-order queues over shared threads.
 */
package app.executor;

import app.chat.LogUtil2;
import java.util.concurrent.ScheduledExecutorService;

public final class ExecutorSelector {
	
	public final LogUtil2 provider;
	
	public ExecutorSelector(LogUtil2 provider) {
		this.provider = provider;
	}
	
	public final SerialExecutor getExecutor(int priority) {
		ScheduledExecutorService pool;
		// Fails with NullPointerException when provider is null.
		provider.getClass();
		switch (priority) {
			case 4:
				pool = ExecutorFactory.getLowPriorityPool();
				break;
			case 6:
				pool = ExecutorFactory.getHandlerPool();
				break;
			default:
				pool = ExecutorFactory.getNamedPool();
				break;
		}
		return new SerialExecutor(pool);
	}
}
