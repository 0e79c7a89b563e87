/*
 * At class load, builds an executor that posts to the main thread's looper, and forces creation of
 * the shared named pool.
 */
package app.executor;

import android.os.Handler;
import android.os.Looper;
import java.util.concurrent.ScheduledExecutorService;

public abstract class MainExecutorHolder {
	
	public static final MainThreadExecutor mainExecutor;
	
	static {
		Looper mainLooper = Looper.getMainLooper();
		Handler mainHandler = new Handler(mainLooper);
		mainExecutor = new MainThreadExecutor(mainHandler);
		ScheduledExecutorService namedPool = ExecutorFactory.getNamedPool();
		new FlagAwareExecutor(namedPool);
	}
}
