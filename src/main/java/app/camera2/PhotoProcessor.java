/*
 * Saves one JPEG for the camera view. It reads the image size and the existing EXIF orientation,
 * then chooses a pixel rotation and an EXIF Orientation value from the display rotation and from
 * whether the image came from the album. It writes targetFile and reports through the task
 * classes. Progress is tracked on cameraView.cameraStatus: markProcessing runs first, then either
 * notifyFailure plus reset, or a posted PictureDeliverTask plus markFinished(true). Exceptions are
 * caught inside, so callers learn of a failure only through the callbacks.
 */
package app.camera2;

import android.graphics.BitmapFactory;

import app.exif.ExifFile;

import com.quadalio.aihomework.utils.FileWriteResult;
import com.quadalio.aihomework.utils.AppCommonUtils;
import com.syronix.camel.ZybCameraView;
import com.quadalio.aihomework.utils.MainThreadUtil;
import com.dradenor.trace.SLogTimeTraceFactory;
import com.dradenor.trace.TimeTrace;

import java.io.ByteArrayInputStream;

public final class PhotoProcessor {
    public final ZybCameraView cameraView;

    public PhotoProcessor(ZybCameraView cameraView) {
        this.cameraView = cameraView;
    }

    public final void notifyFailure(int errorCode, String errorMsg) {
        // The status is marked finished and unsuccessful before posting. ErrorCallbackTask with
        // kind 0 then delivers the code and message to saveCallback.onSaveFailed.
        cameraView.cameraStatus.markFinished(false);
        MainThreadUtil.runOnUiThread(new ErrorCallbackTask(errorCode, 0, this, errorMsg));
    }

    /**
     * Rotates the captured photo or records its EXIF orientation, saves it to the target file
     * and reports the result.
     */
    public final void processCapturedPhoto(final byte[] data, int displayRotation, boolean fromAlbum) {
        cameraView.cameraStatus.markProcessing(); // Mark processing state

        TimeTrace trace = SLogTimeTraceFactory.countByMilliseconds("ZybCameraViewDebugT");

        boolean success = false;
        int errorCode = -1;
        String errorMsg = "";
        try {
            // Decode only the bounds to get the image width and height
            BitmapFactory.Options option = new BitmapFactory.Options();
            // inJustDecodeBounds reads only the header, filling outWidth and outHeight without
            // allocating pixels.
            option.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(data, 0, data.length, option);
            int realWidth = option.outWidth;
            int realHeight = option.outHeight;

            int exifInfo = new ExifFile(new ByteArrayInputStream(data)).getOrientation(0);
            trace.step("exif orientation: %d", exifInfo);

            // Both defaults survive the block below only for exifInfo 0, displayRotation 90, a
            // wider-than-tall image and a camera capture. With exifInfo 6 from the camera, the 90
            // degree rotation is kept but the tag value is dropped.
            int exifOrientation = 6;
            int exifRotate = 90;
            if (exifInfo == 0) {
                if (displayRotation == 90 && realWidth > realHeight) {
                    if (fromAlbum) {
                        exifOrientation = 5;
                        exifRotate = -1;
                    }
                } else {
                    exifOrientation = -1;
                    exifRotate = -1;
                }
            } else if (exifInfo == 6 && !fromAlbum) {
                exifOrientation = -1;
            } else {
                exifOrientation = -1;
                exifRotate = -1;
            }

            // The display rotation then overrides the tag value: album images get 2, 4 or 7 where
            // camera captures get 1, 3 or 8. For example, a camera capture at 180 ends with tag 3
            // and rotation 180; from the album it gets 4 and keeps the rotation chosen above.
            if (displayRotation == 0) {
                exifOrientation = fromAlbum ? 2 : 1;
            }
            if (displayRotation == 180) {
                exifOrientation = fromAlbum ? 4 : 3;
                if (!fromAlbum) {
                    exifRotate = 180;
                }
            } else if (displayRotation == 270) {
                exifOrientation = fromAlbum ? 7 : 8;
                if (!fromAlbum) {
                    exifRotate = 270;
                }
            }
            trace.step("exif result: exifRotateToRotate:%d", exifRotate);

            // Rotation is attempted only when exifWrite is set. When it succeeds, the pixels
            // already carry the turn, so no Orientation tag is written afterwards.
            if (exifRotate != -1 && cameraView.exifWrite) {
                success = AppCommonUtils.saveRotatedJpeg(data,exifRotate,cameraView.targetFile);
                if(success){
                    exifOrientation=-1;
                } else {
                    // rotation failed
                    errorCode = 4;
                }
                trace.step("rotation end with result:%b", success);
            }

            // If the rotation was skipped or failed, the original bytes are written unchanged. A
            // write failure sets code 3 only when no earlier code such as 4 is already set.
            if (!success) {
                // write file to disk
                FileWriteResult writeFileResult = AppCommonUtils.writeBytesToFile(cameraView.targetFile, data);
                if (writeFileResult.success) {
                    errorMsg = "";
                    success = true;
                } else {
                    errorMsg = (String) writeFileResult.message;
                    if (errorCode == -1) {
                        errorCode = 3;
                    }
                }
                trace.step("writeFile end result:%b", success);
            }

            // The tag goes into the file on disk after the bytes are written, so it is applied
            // only to a file that was saved.
            if (success && exifOrientation != -1) {
                //save exif
                ExifFile exifWriter = new ExifFile(cameraView.targetFile);
                exifWriter.setAttribute("Orientation", exifOrientation + "");
                exifWriter.saveAttributes();
                trace.step("save exif:%d", exifOrientation);
            }
        } catch (Exception e) {
            // An exception thrown before the file is saved is reported as a write failure.
            AppCommonUtils.reportThrowable(e);
            // An exception after a successful save leaves success and any earlier code as they
            // are; otherwise it becomes code 3 with the exception text as the message.
            if (!success && errorCode == -1) {
                errorCode = 3;
                errorMsg = e.toString();
            }
        }
        trace.end();

        // The two checks are independent: a case with code 4 and a successful fallback write
        // passes through both.
        if (errorCode != -1) {
            notifyFailure(errorCode, errorMsg);
            cameraView.cameraStatus.reset();
        }
        if (success) {
            MainThreadUtil.runOnUiThread(new PictureDeliverTask(this, data));
            cameraView.cameraStatus.markFinished(true);
        }
    }
}
