/*
 * Runs submitted tasks one at a time, in submission order, on a shared executor. execute queues a
 * SerialTask and starts it only when no task is active; each task calls scheduleNext when it ends,
 * which hands the next queued task to the executor or sets active to null.
 */
package app.executor;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

public final class SerialExecutor implements TaskExecutor {
	public SerialTask active;
	public final Object lock;
	public final FlagThreadLocal runningFlag;
	public final Executor executor;
	public final ArrayDeque queue;
	
	public SerialExecutor(ScheduledExecutorService executor) {
		this.lock = new Object();
		this.queue = new ArrayDeque();
		this.runningFlag = new FlagThreadLocal(1);
		this.executor = executor;
	}
	
	public final void scheduleNext() {
		synchronized (this.lock) {
			this.active = (SerialTask) this.queue.poll();
			if (this.active != null) {
				this.executor.execute(this.active);
			}
		}
	}
	
	@Override
	public final void execute(Runnable task) {
		synchronized (this.lock) {
			SerialTask nextTask = new SerialTask(this, task);
			this.queue.offer(nextTask);
			
			if (this.active == null) {
				this.scheduleNext();
			}
		}
	}
}
