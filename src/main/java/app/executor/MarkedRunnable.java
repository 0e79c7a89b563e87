/*
 * Wraps a task so that its owner's flag is true on the running thread for as long as the task
 * runs; being Marked, it also makes the tracking pool rethrow the task's failures.
 */
package app.executor;

public final class MarkedRunnable implements Runnable, Marked {
	public final Runnable task;
	public final FlagAwareExecutor owner;
	
	public MarkedRunnable(FlagAwareExecutor pool, Runnable task) {
		this.owner = pool;
		this.task = task;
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
		if (obj instanceof MarkedRunnable)
			return this.task == ((MarkedRunnable) obj).task;
		return false;
	}
	
	@Override
	public final int hashCode() {
		return this.task.hashCode();
	}
	
	@Override
	public final void run() {
		ThreadLocal localFlag = this.owner.flag;
		ThreadLocal localFlag2 = this.owner.flag;
		localFlag.set(true);
		try {
			this.task.run();
		} finally {
			localFlag2.set(false);
		}
	}
}
