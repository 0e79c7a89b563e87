/*
 * Consumes images from a camera2 ImageReader for a Camera2Session, in one of two modes set at
 * construction. In picture mode it copies the first plane of the latest image into a byte array.
 * It passes the bytes to the listener's onPictureTaken with the session's jpeg orientation and
 * whether facingMode is 0, which is passed as the back-camera flag. In preview mode it turns each
 * latest image into a Frame through the session's frame processor, throttles brightness
 * estimation, and forwards each frame to the listener. In both modes, try-with-resources closes
 * the image.
 */
package app.camera3;

import android.media.Image;
import android.media.ImageReader;
import android.os.SystemClock;

import com.quadalio.aihomework.utils.AppCommonUtils;

import java.nio.ByteBuffer;

public final class ImageAvailableListener implements ImageReader.OnImageAvailableListener {

    public int mode;

    @Override
    public void onImageAvailable(ImageReader reader) {
        // Any mode other than 0 takes the preview path.
        switch (mode) {
            case MODE_PICTURE:
                Camera2Session.LOG.i("onPictureImageAvailable.onImageAvailable is called.");
                CameraController.logCameraStatus("100");
                long readYUVStarTime = SystemClock.elapsedRealtime();
                // acquireLatestImage skips older queued images and may return null when none is
                // ready.
                try (Image image = reader.acquireLatestImage()) {
                    CameraController.logCameraStatus("100.1");
                    if (image != null) {
                        long readYUVEndTime = SystemClock.elapsedRealtime();
                        Camera2Session.LOG.i("onPictureImageAvailable, imageFormat=%d, imageSize=%d X %d", image.getFormat(), image.getWidth(), image.getHeight());
                        CameraController.logCameraStatus("100.2");
                        Image.Plane[] planes = image.getPlanes();
                        if (planes.length > 0) {
                            ByteBuffer buffer = planes[0].getBuffer();
                            // The bytes are copied out so the data outlives the image, which is
                            // closed when the try ends.
                            byte[] bytes = new byte[buffer.remaining()];
                            buffer.get(bytes);
                            CameraController.logCameraStatus("100.3");
                            boolean isBackCamera = Camera2Session.facingMode == 0;
                            controller.listener.onPictureTaken(bytes, controller.jpegOrientation, isBackCamera);
                            CameraController.logCameraStatus("100.4");
                            Camera2Session.LOG.i("onPictureImageAvailable, mJpegOrientation=%d, read costs:%d process costs:%d"
                                    , controller.jpegOrientation, (readYUVEndTime - readYUVStarTime), (SystemClock.elapsedRealtime() - readYUVEndTime));
                        }
                    }
                }
                break;
            default:
                try (Image image = reader.acquireLatestImage()) {
                    if (image == null) return;

                    try {
                        Frame frame = controller.frameProcessor.process(image, controller.jpegOrientation);
                        if (frame != null) {
                            // Brightness example: the first five frames only increment
                            // frameSkipCount. From the sixth frame on, brightness is recomputed at
                            // most once per 500 ms of wall-clock time, and the listener hears only
                            // when the value differs.
                            if (controller.frameSkipCount < 5) { // skip first five frames
                                controller.frameSkipCount++;
                            } else if (System.currentTimeMillis() - controller.lastBrightnessTime > 500) {
                                int brightness = AppCommonUtils.estimateImageBrightness(frame.data(), frame.rowStride(), frame.width, frame.height);
                                if (controller.brightness != brightness) { // just change when it really changed
                                    controller.brightness = brightness;
                                    controller.listener.onBrightnessChanged(brightness);
                                }
                                controller.lastBrightnessTime = System.currentTimeMillis();
                            }
                            controller.listener.onFrame(frame);
                            // Status 200 is logged once, for the first frame after
                            // firstFrameReceived was cleared.
                            if (!controller.firstFrameReceived) {
                                CameraController.logCameraStatus("200");
                            }
                            controller.firstFrameReceived = true;
                        }
                    } catch (Throwable t) {
                        // Processing errors are reported and swallowed, so one bad frame does not
                        // stop later callbacks.
                        CameraController.logCameraStatus("97");
                        AppCommonUtils.reportThrowable(t);
                    }
                }
                break;
        }
    }

    private static final int MODE_PICTURE = 0;

    private static final int MODE_PREVIEW = 1;

    public final Camera2Session controller;

    public ImageAvailableListener(Camera2Session controller) {
        // The one-argument form builds a picture-mode listener.
        this(controller, MODE_PICTURE);
    }

    public ImageAvailableListener(Camera2Session controller, int mode) {
        this.mode = mode;
        this.controller = controller;
    }

    public ImageAvailableListener(Camera2Session controller, Object marker) {
        // The marker argument is ignored; choosing this overload is what selects preview mode.
        this(controller, MODE_PREVIEW);
    }
}
