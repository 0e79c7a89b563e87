package app.camera2;

/**
 * Callback for saving captured picture data.
 */
public interface SaveCallback {

    void onPictureTaken(byte[] data);

    void onCancel();

    /**
     * state carries the error code and rid carries the error message.
     */
    void onSaveFailed(int state, String rid);
}
