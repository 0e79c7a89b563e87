/*
 * Wraps a scheduled future so that its type marks a task TrackingScheduledExecutor chose to
 * decorate; afterExecute looks for this type to read the task's outcome. Every method forwards to
 * the wrapped future unchanged, so scheduling order, cancellation, results and running behave
 * exactly as the delegate's do.
 */
package app.executor;

import java.util.concurrent.Delayed;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.RunnableScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class DelegatingScheduledFuture implements RunnableScheduledFuture {
	public final RunnableScheduledFuture delegate;
	
	public DelegatingScheduledFuture(RunnableScheduledFuture delegate) {
		this.delegate = delegate;
	}
	
	@Override
	public final boolean cancel(boolean mayInterruptIfRunning) {
		return this.delegate.cancel(mayInterruptIfRunning);
	}
	
	@Override
	public final int compareTo(Object o) {
		// Queue ordering is left to the delegate; the argument is cast to Delayed, so an argument
		// that is not Delayed throws ClassCastException.
		return this.delegate.compareTo((Delayed) o);
	}
	
	@Override
	public final Object get() throws InterruptedException, ExecutionException {
		return this.delegate.get();
	}
	
	@Override
	public final Object get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
		return this.delegate.get(timeout, unit);
	}
	
	@Override
	public final long getDelay(TimeUnit unit) {
		return this.delegate.getDelay(unit);
	}
	
	@Override
	public final boolean isCancelled() {
		return this.delegate.isCancelled();
	}
	
	@Override
	public final boolean isDone() {
		return this.delegate.isDone();
	}
	
	@Override
	public final boolean isPeriodic() {
		return this.delegate.isPeriodic();
	}
	
	@Override
	public final void run() {
		this.delegate.run();
	}
}
