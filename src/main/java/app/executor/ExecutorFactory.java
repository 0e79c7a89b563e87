/*
 * Creates the three shared scheduled pools lazily and keeps one of each in static fields. Each
 * getter is synchronized, so the first caller builds the pool and later callers get that same
 * instance; the fields are volatile, so a read outside the getters sees a fully set reference.
 * Every pool is a TrackingScheduledExecutor wrapped so that callers cannot shut it down.
 */
package app.executor;

import app.chat.LogUtil2;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public abstract class ExecutorFactory {
	public static volatile UnstoppableScheduledExecutor handlerPool;
	public static volatile UnstoppableScheduledExecutor namedPool;
	public static volatile UnstoppableScheduledExecutor lowPriorityPool;
	public static final ExecutorSelector selector = new ExecutorSelector(LogUtil2.INSTANCE);
	
	public static UnstoppableScheduledExecutor createPool(int nThread, long keepAliveSeconds, boolean allowCoreThreadTimeout, NamedThreadFactory threadFactory) {
		TrackingScheduledExecutor executor = new TrackingScheduledExecutor(nThread, threadFactory);
		// Keep-alive is set before core thread timeout is enabled, because ThreadPoolExecutor
		// rejects core timeout while keep-alive is not positive.
		executor.setKeepAliveTime(keepAliveSeconds, TimeUnit.SECONDS);
		executor.allowCoreThreadTimeOut(allowCoreThreadTimeout);
		// Cancelled tasks leave the work queue at once instead of waiting out their delay.
		executor.setRemoveOnCancelPolicy(true);
		return new UnstoppableScheduledExecutor(executor);
	}
	
	public static synchronized ScheduledExecutorService getHandlerPool() {
		if (handlerPool == null) {
			handlerPool = createPool(PoolSizes.handlerPoolSize, 60L, true, new NamedThreadFactory("TaskExecH", 6));
		}
		ScheduledExecutorService pool = handlerPool;
		return pool;
	}
	
	
	public static synchronized ScheduledExecutorService getLowPriorityPool() {
		if (lowPriorityPool == null) {
			lowPriorityPool = createPool(PoolSizes.lowPoolSize, 60L, true, new NamedThreadFactory("TaskExecL", 4));
		}
		ScheduledExecutorService pool = lowPriorityPool;
		return pool;
		
	}
	
	public static synchronized ScheduledExecutorService getNamedPool() {
		if (namedPool == null) {
			// PoolConfig.instance is read only here, when the pool is first created, so a config
			// set afterwards has no effect on the named pool.
			if (PoolConfig.instance == null) {
				PoolConfig created = new PoolConfig();
				created.poolSize = PoolSizes.maxPoolSize;
				created.keepAliveSeconds = 60L;
				created.threadName = "TaskExecN";
				PoolConfig.instance = created;
			}
			PoolConfig config = PoolConfig.instance;
			int poolSize = config.poolSize;
			long keepAliveTime = config.keepAliveSeconds;
			NamedThreadFactory threadFactory = new NamedThreadFactory(config.threadName, 5);
			UnstoppableScheduledExecutor pool = createPool(poolSize, keepAliveTime, false, threadFactory);
			namedPool = pool;
		}
		ScheduledExecutorService result = namedPool;
		return result;
	}
}
