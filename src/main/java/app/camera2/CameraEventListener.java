/*
 * Camera lifecycle callbacks; the dispatch tasks here call onPrepared, onSaved, onError and
 * onWarning.
 */
package app.camera2;

/**
 * 相机通用事件监听接口
 */
public interface CameraEventListener {

    void onPrepared();

    void onSaved(int event, String rid, boolean success);

    void onError(String message);

    void onWarning(String message);

    void onResult(int event, int state, String rid);
}
