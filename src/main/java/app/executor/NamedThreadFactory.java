/*
 * Creates threads named prefix-1, prefix-2 and so on, each given a fixed priority.
 */
package app.executor;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class NamedThreadFactory implements ThreadFactory {
	/**
	 * Atomic because a pool may create threads from several threads at once; it starts at 1, so
	 * the first handler thread is TaskExecH-1.
	 */
	public final AtomicInteger threadCounter = new AtomicInteger(1);
	public final String namePrefix;
	public final int priority;
	
	public NamedThreadFactory(String namePrefix, int priority) {
		this.namePrefix = namePrefix;
		this.priority = priority;
	}
	
	@Override
	public final Thread newThread(Runnable r) {
		Thread thread = new Thread(r, this.namePrefix + "-" + this.threadCounter.getAndIncrement());
		thread.setPriority(priority);
		return thread;
	}
}
