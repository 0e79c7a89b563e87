/*
 * A scheduled pool that wraps Marked tasks when they are submitted and, after each wrapped task
 * runs, reads its future so that an exception thrown by the task is rethrown on the worker thread
 * instead of staying inside the future.
 */
package app.executor;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.RunnableScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;

public final class TrackingScheduledExecutor extends ScheduledThreadPoolExecutor {
	
	@Override
	public final void afterExecute(Runnable r, Throwable t) {
		super.afterExecute(r, t);
		if (r instanceof DelegatingScheduledFuture) {
			try {
				((DelegatingScheduledFuture)r).get();
			} catch (CancellationException unused) {
			} catch (ExecutionException e) {
				// Cancellation and interruption are ignored; a failure is rethrown unchecked from
				// afterExecute, so the original cause propagates out of the worker thread.
				if (e.getCause() != null) {
					throw new RuntimeException(e.getCause());
				}
			} catch (InterruptedException unused2) {
			}
		}
	}
	
	@Override
	public final <V> RunnableScheduledFuture<V> decorateTask(Runnable runnable, RunnableScheduledFuture<V> task) {
		if (runnable instanceof Marked && ((Marked) runnable).isMarked()) {
			return new DelegatingScheduledFuture(task);
		}
		return task;
	}
	
	public TrackingScheduledExecutor(int numThread, ThreadFactory threadFactory) {
		super(numThread, threadFactory);
	}
}
