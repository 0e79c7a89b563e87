/*
 * One queued unit of a SerialExecutor: it runs its task at most once and then passes control on,
 * so the queue keeps draining.
 */
package app.executor;

import java.util.concurrent.atomic.AtomicInteger;

public final class SerialTask implements Runnable, Marked {
	public final Runnable delegate;
	public final SerialExecutor pool;
	public final AtomicInteger started;
	
	public SerialTask(SerialExecutor pool, Runnable delegate) {
		this.pool = pool;
		this.delegate = delegate;
		this.started = new AtomicInteger(0);
	}
	
	@Override
	public final boolean isMarked() {
		return true;
	}
	
	@Override
	public final boolean equals(Object obj) {
		if (obj == null)
			return false;
		if (this == obj) {
			return true;
		}
		if (obj instanceof SerialTask)
			return this.delegate == ((SerialTask) obj).delegate;
		return false;
	}
	
	@Override
	public final int hashCode() {
		return this.delegate.hashCode();
	}
	
	@Override
	public final void run() {
		SerialExecutor pool = this.pool;
		try {
			pool.runningFlag.set(true);
			// The compare-and-set makes a repeated run call skip the task while still scheduling
			// the next one.
			if (this.started.compareAndSet(0, 1)) {
				this.delegate.run();
			}
		} finally {
			// Placed in finally, so a task that throws still clears the flag and starts the next
			// queued task.
			pool.runningFlag.remove();
			pool.scheduleNext();
		}
	}
}
