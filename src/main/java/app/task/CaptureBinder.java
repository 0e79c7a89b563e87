/*
 * Binder subclass with no members of its own.
 */
package app.task;

import android.os.Binder;

public final class CaptureBinder extends Binder {
}
