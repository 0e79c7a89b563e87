package app.camera2;

/**
 * Device orientation monitoring
 */
public interface RotationListener {
    /**
     * Reports a new device rotation value.
     */
    void onRotationChanged(int rotation);
}
