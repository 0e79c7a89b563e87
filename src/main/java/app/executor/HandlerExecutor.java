/*
 * Posts each task to a Handler, so tasks run on its looper's thread in posting order.
 */
package app.executor;

import android.os.Handler;

public abstract class HandlerExecutor implements TaskExecutor {
	public final Handler handler;
	
	public HandlerExecutor(Handler handler) {
		this.handler = handler;
	}
	
	@Override
	public final void execute(Runnable task) {
		this.handler.post(task);
	}
}
