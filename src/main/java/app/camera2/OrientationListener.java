/*
 * Receives azimuth, pitch and roll, which OrientationTracker passes in degrees.
 */
package app.camera2;

/**
 * Device orientation monitoring
 */
public interface OrientationListener {
    void onOrientationChanged(float azimuth, float pitch, float roll);
}
