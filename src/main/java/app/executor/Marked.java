/*
 * A runnable whose isMarked returns true is wrapped by TrackingScheduledExecutor.decorateTask.
 */
package app.executor;

public interface Marked {
	boolean isMarked();
}
