/*
 * Sizes the pools from the processor count minus one, clamped to 2..8 for the named pool and 2..4
 * for the others; 8 processors give 7, so the sizes are 7, 4 and 4.
 */
package app.executor;

public abstract class PoolSizes {
	public static final int maxPoolSize;
	public static final int handlerPoolSize;
	public static final int lowPoolSize;
	
	static {
		int availableProcessors;
		try {
			availableProcessors = Runtime.getRuntime().availableProcessors() - 1;
		} catch (Throwable unused) {
			availableProcessors = 7;
		}
		maxPoolSize = Math.max(2, Math.min(availableProcessors, 8));
		handlerPoolSize = Math.max(2, Math.min(availableProcessors, 4));
		lowPoolSize = Math.max(2, Math.min(availableProcessors, 4));
	}
}
