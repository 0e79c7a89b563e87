/*
 * Posts tasks to the given handler's looper thread.
 */
package app.executor;

import android.os.Handler;

public final class MainThreadExecutor extends HandlerExecutor {
	public MainThreadExecutor(Handler uiHandler) {
		super(uiHandler);
	}
}
