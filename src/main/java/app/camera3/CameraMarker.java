/*
 * Empty marker interface with no methods; implementing it only tags a type.
 */
package app.camera3;

public interface CameraMarker {
}
