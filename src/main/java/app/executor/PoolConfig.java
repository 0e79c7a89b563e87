/*
 * Mutable settings that ExecutorFactory reads when it first builds the named pool.
 */
package app.executor;

public final class PoolConfig {
	public static volatile PoolConfig instance;
	public int poolSize;
	public long keepAliveSeconds;
	public String threadName;
}
