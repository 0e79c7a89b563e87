/*
 * Runnable that hands the saved JPEG bytes to saveCallback.onPictureTaken if one is set, and then
 * resets cameraView.cameraStatus even when no callback is registered.
 */
package app.camera2;

/**
 * 图片回调任务 → onPictureTaken
 * Task for picture callback → onPictureTaken
 */
public final class PictureDeliverTask implements Runnable {
    public final PhotoProcessor processor;
    public final byte[] data;

    public PictureDeliverTask(PhotoProcessor processor, byte[] data) {
        this.processor = processor;
        this.data = data;
    }

    @Override
    public final void run() {
        if (processor.cameraView.saveCallback != null) {
            processor.cameraView.saveCallback.onPictureTaken(data);
        }
        processor.cameraView.cameraStatus.reset();
    }
}
