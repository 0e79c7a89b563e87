/*
 * Mutable holder grouping a context, rotation, enabled flag, size calculator and callback.
 */
package app.camera3;

import android.content.Context;

import n.AlertDialogBuilder;

public final class CameraConfig {

    public boolean enabled;

    public Context context;

    public int rotation;

    public CameraPreview sizeCalculator;

    public AlertDialogBuilder callback;

}
