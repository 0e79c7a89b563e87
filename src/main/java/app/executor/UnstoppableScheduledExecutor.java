/*
 * Exposes a pool as a ScheduledExecutorService whose lifecycle methods do nothing, so holders of a
 * shared pool cannot stop it. Task submission and scheduling forward to the wrapped
 * TrackingScheduledExecutor, while shutdown requests and termination queries are answered here and
 * never reach it.
 */
package app.executor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class UnstoppableScheduledExecutor implements ScheduledExecutorService {
	public final ScheduledExecutorService delegate;
	
	public UnstoppableScheduledExecutor(TrackingScheduledExecutor delegate) {
		this.delegate = delegate;
	}
	
	@Override
	public final boolean awaitTermination(long timeout, TimeUnit unit) {
		return false;
	}
	
	@Override
	public final void execute(Runnable command) {
		this.delegate.execute(command);
	}
	
	@Override
	public final List invokeAll(Collection tasks) throws InterruptedException {
		return this.delegate.invokeAll(tasks);
	}
	
	@Override
	public final Object invokeAny(Collection tasks) throws InterruptedException, ExecutionException {
		return this.delegate.invokeAny(tasks);
	}
	
	@Override
	public final boolean isShutdown() {
		return false;
	}
	
	@Override
	public final boolean isTerminated() {
		return false;
	}
	
	@Override
	public final ScheduledFuture schedule(Runnable command, long delay, TimeUnit unit) {
		return this.delegate.schedule(command, delay, unit);
	}
	
	@Override
	public final ScheduledFuture scheduleAtFixedRate(Runnable command, long initialDelay, long period, TimeUnit unit) {
		return this.delegate.scheduleAtFixedRate(command, initialDelay, period, unit);
	}
	
	@Override
	public final ScheduledFuture scheduleWithFixedDelay(Runnable command, long initialDelay, long delay, TimeUnit unit) {
		return this.delegate.scheduleWithFixedDelay(command, initialDelay, delay, unit);
	}
	
	@Override
	public final void shutdown() {
	}
	
	@Override
	public final List shutdownNow() {
		return new ArrayList();
	}
	
	@Override
	public final Future submit(Callable task) {
		return this.delegate.submit(task);
	}
	
	@Override
	public final List invokeAll(Collection tasks, long timeout, TimeUnit unit) throws InterruptedException {
		return this.delegate.invokeAll(tasks, timeout, unit);
	}
	
	@Override
	public final Object invokeAny(Collection tasks, long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
		return this.delegate.invokeAny(tasks, timeout, unit);
	}
	
	@Override
	public final ScheduledFuture schedule(Callable callable, long delay, TimeUnit unit) {
		return this.delegate.schedule(callable, delay, unit);
	}
	
	@Override
	public final Future submit(Runnable task, Object result) {
		return this.delegate.submit(task, result);
	}
	
	@Override
	public final Future submit(Runnable task) {
		return this.delegate.submit(task);
	}
}
