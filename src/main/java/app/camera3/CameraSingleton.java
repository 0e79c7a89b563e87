/*
 * Holds one eagerly created shared instance, which every CameraController keeps as its defaults.
 */
package app.camera3;

public final class CameraSingleton {

    public static final CameraSingleton INSTANCE = new CameraSingleton();

}
