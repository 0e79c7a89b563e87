/*
 * Width-and-height size that only forwards to CameraSize's constructor.
 */
package app.camera2;

import app.camera3.CameraSize;

public final class CameraSizeCompat extends CameraSize {

    public CameraSizeCompat(int width, int height) {
        super(width, height);
    }
}
