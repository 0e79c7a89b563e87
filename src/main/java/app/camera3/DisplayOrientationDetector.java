/*
 * Holds a CameraView and an OrientationListener built on the application context, and starts
 * uninitialized with no display set. A static table maps Surface rotation constants to degrees;
 * for example, ROTATION_90 maps to 90.
 */
package app.camera3;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.Display;
import android.view.Surface;

import com.syronix.camel.cameraview.CameraView;
import app.log.Logger2;


public final class DisplayOrientationDetector {
    public static final Logger2 LOG = Logger2.getLogger("ZybCameraViewDebug");

    public DisplayOrientationDetector(CameraView view, Context context) {
        this.view = view;
        this.initialized = false;
        this.displayOrientationDetector = new OrientationListener(this, context.getApplicationContext());
    }


    public final CameraView view;
    public boolean initialized;
    public Display display;
    public final OrientationListener displayOrientationDetector;

    /**
     * A rotation constant is turned into degrees with ORIENTATIONS.get(rotation).
     */
    public static final SparseIntArray ORIENTATIONS = new SparseIntArray();
    static {
        ORIENTATIONS.put(Surface.ROTATION_0, 0);
        ORIENTATIONS.put(Surface.ROTATION_90, 90);
        ORIENTATIONS.put(Surface.ROTATION_180, 180);
        ORIENTATIONS.put(Surface.ROTATION_270, 270);
    }

}
