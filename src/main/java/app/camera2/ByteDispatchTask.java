/*
 * Runnable that hands one JPEG byte array, with its rotation and source flag, to
 * PhotoProcessor.processCapturedPhoto on whatever thread runs it.
 */
package app.camera2;

/**
 * 基础字节数据派发任务
 */
public final class ByteDispatchTask implements Runnable {
    public final PhotoProcessor processor;
    public final byte[] data;
    public final boolean fromGallery;
    public final int orientation;

    public ByteDispatchTask(PhotoProcessor processor, byte[] data, boolean fromGallery, int orientation) {
        this.processor = processor;
        this.data = data;
        this.fromGallery = fromGallery;
        this.orientation = orientation;
    }

    @Override
    public final void run() {
        // The call takes orientation before the gallery flag, which is the reverse of the
        // constructor's order.
        processor.processCapturedPhoto(data, orientation, fromGallery);
    }
}
