/*
 * Shows the live preview of the legacy android.hardware.Camera in a SurfaceView and handles focus,
 * zoom, flash, low-light detection and still capture. onResume asks CameraPreOpener for a camera,
 * and its callback posts MESSAGE_ON_CAMERA_OPEN_SUCCESS. The handler then calls attachWithCamera
 * once the surface exists; surfaceChanged can also make that call, and isCameraAttached stops a
 * second attach. attachWithCamera sets the parameters, starts the preview, the motion sensor and
 * the preview-buffer callback. takePicture may start a focus first, and a successful onAutoFocus
 * then calls doTakePicture. The JPEG is written to PHOTO_PATH on a worker, and the result comes
 * back through the handler, which serialises most state changes on its looper.
 */
package com.dradenor.camera.core;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicYuvToRGB;
import android.renderscript.Type;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.ScaleGestureDetector;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.dradenor.camera.enter.ConfigDelegate;
import com.dradenor.camera.enter.EventDelegate;
import com.dradenor.camera.entity.CameraStatisticType;
import com.dradenor.camera.statics.CameraStatistic;
import com.dradenor.camera.util.CameraStatisticUtil;

import callback.ResultCallback;

import dialog.BaseDialogBuilder.DialogClickListener;
import dialog.DialogBuilder;

import app.log.Logger2;

import task.TaskUtils;
import task.Worker;

import com.blankj.utilcode.util.DeviceUtils;
import util.FileUtils;

import widget.DialogHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 相机预览视图
 *
 */
@SuppressWarnings("deprecation")
public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback, CameraSensor.SensorInterface,
        Camera.AutoFocusCallback, Camera.PreviewCallback, Camera.AutoFocusMoveCallback {

    /**
     * Static, so one logger is shared by every preview instance.
     */
    static Logger2 log = Logger2.getLogger("CameraPreview");
    /**
     * Set when the permission dialog is shown and cleared by its settings button; while it is
     * true, onResume and resetCamera do not reopen the camera.
     */
    private boolean permissionDenied;
    /**
     * Stored by getNextFrame together with beforePosition and position, and passed unchanged to
     * the search-mode callback with the next converted frame.
     */
    private boolean isSlide;
    /**
     * Reused for every converted frame; it is created once at preview size and overwritten by
     * allocation.copyTo on later requests.
     */
    private Bitmap blurBitmap;
    /**
     * Consulted in onTouchEvent before tap focus; a listener that returns true stops the focus
     * from starting.
     */
    private View.OnTouchListener previewTouchListener;
    private int beforePosition;
    private int position;
    private String permissionUrl;
    /**
     * The single callback buffer, sized in attachWithCamera. onPreviewFrame hands it back with
     * addCallbackBuffer after each frame; if it is not handed back, no further frames arrive.
     */
    byte[] previewBuffer;
    /**
     * Chosen in setCameraParameters. Its width and height are in sensor (landscape) terms, which
     * is why layout code compares height/width with the screen's width/height.
     */
    private Camera.Size previewSize;
    /**
     * When true, doTakePicture sets the JPEG rotation to 90 instead of the tracked
     * pictureOritation.
     */
    private boolean fixPicturePortraint;
    private SurfaceHolder surfaceHolder = null;
    /**
     * Volatile so that a camera assigned in the openCamera callback is seen by the handler and the
     * Camera callbacks on other threads.
     */
    volatile Camera camera = null;
    /**
     * Rebuilt on every attach. It calls back into onDeviceAccelerate, onDeviceDecelerate and
     * onPhoneLevel.
     */
    CameraSensor cameraSensor = null;

    /**
     * Kept for the sensor, the gesture detector, RenderScript and the permission dialog, which
     * needs it to be an Activity.
     */
    private Context context = null;
    /**
     * 存放拍摄后图片的路径
     */
    String PHOTO_PATH = "";
    /**
     * 相机是否已经attach with preview
     */
    private boolean isCameraAttached = false;

    /**
     * 相机对焦完成回调
     */
    CameraInterface.FocusCallback focusCallback = null;
    /**
     * 相机拍照回调
     */
    CameraInterface.TakePictureCallback takePictureCallback = null;
    /**
     * 相机状态回调
     */
    CameraInterface.CameraStatusCallback cameraStatusCallback = null;
    /**
     * Receives a converted RGBA frame, or null if conversion failed, after getNextFrame has been
     * called.
     */
    CameraInterface.CameraSearchModeCallback cameraSearchModeCallback = null;
    CameraInterface.PhoneLevelCallback phoneLevelCallback = null;

    /**
     * Null until the first attach, so touches that come earlier skip pinch handling.
     */
    private ScaleGestureDetector scaleGestureDetector = null;

    /**
     * 相机的flash模式
     */
    private String currentFlashMode = Camera.Parameters.FLASH_MODE_OFF;
    /**
     * 相机的对焦模式
     */
    private String currentFocusMode = Camera.Parameters.FOCUS_MODE_AUTO;
    /**
     * 获取相机id
     */
    int CAMERA_ID = Camera.CameraInfo.CAMERA_FACING_BACK;
    /**
     * 图片尺寸
     */
    Camera.Size pictureSize = null;

    /**
     * 未对焦
     */
    private final int FOCUS_STATUS_UNFOCUS = 0;
    /**
     * 对焦中
     */
    private final int FOCUS_STATUS_FOCUSING = 1;
    /**
     * 对焦完成
     */
    private final int FOCUS_STATUS_FOCUSED = 2;
    /**
     * 对焦失败
     */
    private final int FOCUS_STATUS_FAILED = 3;
    /**
     * 当前焦点状态
     */
    int currentFocusStatus = FOCUS_STATUS_UNFOCUS;
    /**
     * 对焦点
     */
    private Point focusPoint = new Point(0, 0);
    /**
     * 对焦完成时间
     */
    long focusTime = 0;
    /**
     * 设置一次有效焦点时间2s超过认为需要对新焦点
     */
    private final int FOCUS_VALID_TIME = 2000;
    /**
     * 手动对焦完成超时
     */
    private final long MANUL_FOCUS_DELAY = 6000;
    /**
     * Counts failed focus attempts in a row. A success or device movement resets it; on reaching
     * MAX_FOCUS_FAILED_NUM, the next settle reports onFocusFailed and resets it.
     */
    private int focusFailedNum = 0;
    /**
     * 相机放大级别参数
     */
    private int zoom_factor;
    /**
     * True from ACTION_POINTER_DOWN until the next UP or CANCEL, so a pinch gesture never turns
     * into a tap focus.
     */
    private boolean isMultitouch;

    /**
     * Message codes for handler; each what value below is distinct, from 0 to 7.
     */
    private final int MESSAGE_ON_PICTURE_TAKEN = 0;
    private final int MESSAGE_ON_FOCUS_CALLBACK = 1;
    private final int MESSAGE_ON_FOCUS_CLEAR = 2;
    private final int MESSAGE_ON_SDCARD_ERROR = 3;
    private final int MESSAGE_ON_START_SENSOR = 4;
    private final int MESSAGE_ON_CAMERA_OPEN_SUCCESS = 5;
    private final int MESSAGE_ON_CAMERA_OPEN_FAIL = 6;
    private final int MESSAGE_ON_LIGHT_LOW = 7;
    /**
     * 是否正在拍照
     */
    boolean isTakingPicture = false;
    /**
     * True while a focus started by takePicture should fire the shutter on success. It is cleared
     * when the shot is taken at once, without a new focus.
     */
    private boolean autoFocusTakePic = false;
    /**
     * 屏幕朝向
     */
    private int displayOritation = 0;
    /**
     * 拍照方向朝向
     */
    private int pictureOritation = 0;
    /**
     * surfaceview 是否创建成功
     */
    boolean isSurfaceCreated = false;

    /**
     * Turned on one second after attach. Until then onPreviewFrame only returns the buffer,
     * skipping search-mode and brightness work.
     */
    boolean isLightDetectionActive = false;

    private DialogHelper dialogUtil = new DialogHelper();
    /**
     * One-shot request: the next eligible preview frame is converted and sent to
     * cameraSearchModeCallback, and then the flag is cleared.
     */
    private boolean getNextFrame = false;
    /**
     * Brightness sampling waits until 1000 ms have passed since this elapsedRealtime mark set in
     * onResume.
     */
    private long resumeTimestamp = 0;

    /**
     * The no-argument Handler binds to the Looper of the thread that builds the view, so the work
     * in every message below runs on that thread one message at a time.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // The saved file path is reported before the preview stops; the preview stays
                // stopped until something reattaches or restarts it.
                case MESSAGE_ON_PICTURE_TAKEN:
                    isTakingPicture = false;
                    if (camera != null) {
                        try {
                            if (takePictureCallback != null) {
                                takePictureCallback.onPictureTaken(PHOTO_PATH);
                            }
                            camera.stopPreview();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;

                // Six-second focus timeout. If the status is still FOCUSING, it is treated as a
                // failed focus, which also aborts a pending capture.
                case MESSAGE_ON_FOCUS_CALLBACK:
                    log.debug("focus end by hanlder");
                    if (currentFocusStatus == FOCUS_STATUS_FOCUSING && camera != null) {
                        onAutoFocus(false, camera);
                    }
                    break;

                // Sent one second after a failure. Going back to UNFOCUS lets the next
                // onDeviceDecelerate start a new focus; a status that has since changed is left
                // alone.
                case MESSAGE_ON_FOCUS_CLEAR:
                    if (currentFocusStatus == FOCUS_STATUS_FAILED) {
                        currentFocusStatus = FOCUS_STATUS_UNFOCUS;
                    }
                    break;

                case MESSAGE_ON_SDCARD_ERROR:
                    isTakingPicture = false;
                    if (takePictureCallback != null) {
                        takePictureCallback.onSDCardError();
                    }
                    break;

                // Posted one second after the preview starts; the sensor starts only if it still
                // exists and reports itself available.
                case MESSAGE_ON_START_SENSOR:
                    if (cameraSensor != null && cameraSensor.sensorAvailable()) {
                        cameraSensor.start();
                    }
                    break;
                // A camera that opens before the surface exists is attached later, by
                // surfaceChanged.
                case MESSAGE_ON_CAMERA_OPEN_SUCCESS:
                    if (isSurfaceCreated) {
                        attachWithCamera();
                    }
                    break;
                // msg.obj carries a String reason. Closing first means the callback sees a
                // released camera.
                case MESSAGE_ON_CAMERA_OPEN_FAIL:
                    isTakingPicture = false;
                    closeCamera();
                    if (cameraStatusCallback != null) {
                        cameraStatusCallback.onCameraOpenFailed((String) msg.obj);
                    }
                    break;
                // Only a low-light notice comes through this message; the return to normal light
                // is reported straight from onPreviewFrame.
                case MESSAGE_ON_LIGHT_LOW:
                    if (cameraStatusCallback != null) {
                        cameraStatusCallback.onCameraLightChange(true);
                    }
                default:
                    break;
            }
        }
    };

    /**
     * JPEG callback passed to takePicture. If the free space on external storage is smaller than
     * the image size, it reports an SD-card error. Otherwise it writes the bytes on a worker
     * thread and reports the result through the handler.
     */
    private Camera.PictureCallback pictureCallback = new Camera.PictureCallback() {

        @Override
        public void onPictureTaken(final byte[] data, Camera camera) {
            EventDelegate.getInstance().onPictureTaken(null != data && data.length > 0);
            if (null != data && data.length > 0) {
                if (PHOTO_PATH != null) {
                    ConfigDelegate.getInstance().cameraStatistics(CameraStatisticType.LIVE_CAMERA_GO_CROP);
                    // Compares the available bytes with the JPEG size; for example, a 3 MB image
                    // on a volume with 2 MB free goes to MESSAGE_ON_SDCARD_ERROR.
                    if (FileUtils.getAvailableSize(Environment.getExternalStorageDirectory()) < data.length) {
                        handler.sendMessage(handler.obtainMessage(MESSAGE_ON_SDCARD_ERROR, false));
                        return;
                    }

                    TaskUtils.execute(new Worker() {
                        @Override
                        public void work() {
                            if (FileUtils.writeFile(PHOTO_PATH, data)) {
                                handler.sendMessage(handler.obtainMessage(MESSAGE_ON_PICTURE_TAKEN, false));
                            } else {
                                // A failed write uses the open-failure path, which closes the
                                // camera and passes the reason text to onCameraOpenFailed.
                                handler.sendMessage(handler.obtainMessage(MESSAGE_ON_CAMERA_OPEN_FAIL, "data为null"));
                                CameraStatisticUtil.onCameraNlogStatEvent("CAMERA_WRITE_PIC_FAILED");
                            }
                        }
                    });
                }
            } else {
                ConfigDelegate.getInstance().cameraStatistics(CameraStatisticType.LIVE_CAMERA_TAKE_DATA_NULL);
                // A missing or empty JPEG is handled as an open failure, so the camera is closed
                // and the status callback is told.
                handler.sendMessage(handler.obtainMessage(MESSAGE_ON_CAMERA_OPEN_FAIL, "data为null"));
            }
        }
    };

    /**
     * Registers this view for SurfaceHolder callbacks, so creation, change and destruction of the
     * surface drive the attach and release steps. The screen is kept on while the surface is
     * shown.
     */
    public CameraPreview(Context context) {
        super(context);
        this.context = context;
        surfaceHolder = getHolder();
        surfaceHolder.addCallback(this);
        surfaceHolder.setKeepScreenOn(true);
        // 设置surface为单独类型
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);

    }

    /**
     * Maps camera focus coordinates (-1000..1000 on both axes) to view pixels. It mirrors the x
     * axis for a front camera, rotates by displayOritation, scales the 2000-unit span to the view
     * size and moves the origin to the centre. Example: a 1080×1920 view with a back camera at
     * 90°: point (1000,0) rotates to (0,1000), scales to (0,960) and is moved to (540,1920), the
     * bottom centre.
     */
    private Matrix calculateCameraToPreviewMatrix() {
        Matrix matrix = new Matrix();
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(CAMERA_ID, info);
        boolean mirror = (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT);
        matrix.setScale(mirror ? -1 : 1, 1);
        int displayOrientation = displayOritation;
        //重新应用自创摄像头方向
        matrix.postRotate(displayOrientation);
        matrix.postScale(getWidth() / 2000f, getHeight() / 2000f);
        matrix.postTranslate(getWidth() / 2f, getHeight() / 2f);
        return matrix;

    }

    /**
     * 取消对焦
     */
    private void cancelAutoFocus() {
        // Exceptions are swallowed because this runs during focus changes and teardown, when the
        // camera may already be stopped.
        try {
            if (null != camera) {
                camera.cancelAutoFocus();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 进行拍照
     */
    private synchronized void doTakePicture() {
        // 1、调用onshot接口
        takePictureCallback.onShutter();
        // Called from takePicture, or from onAutoFocus after a successful focus. A failure here
        // clears isTakingPicture, so a later takePicture call can try again.
        try {
            Camera.Parameters param = camera.getParameters();
            // The rotation tells the driver how to orient the JPEG; pictureOritation follows the
            // device angle from onOrientationChanged.
            param.setRotation(fixPicturePortraint ? 90 : pictureOritation);
            camera.setParameters(param);
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(CAMERA_ID, info);
            try {
                // canDisableShutterSound and enableShutterSound do not exist on older platform
                // levels; NoSuchFieldError catches that case so the capture still goes ahead.
                if (info.canDisableShutterSound) {
                    camera.enableShutterSound(false);
                }
            } catch (NoSuchFieldError e) {
                log.error("shut down sound fail: " + e.toString());
            }
            // For this one device model, the flash is forced off just before capture.
            if ("SM-N9002".equals(Build.MODEL)) {
                param.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                camera.setParameters(param);
            }
            // Every kind of preview callback is removed, so onPreviewFrame cannot run during the
            // capture.
            camera.setPreviewCallbackWithBuffer(null);
            camera.setPreviewCallback(null);
            camera.setOneShotPreviewCallback(null);
            // Only the JPEG callback is given, so shutter and raw data are not requested.
            camera.takePicture(null, null, pictureCallback);
        } catch (Exception e) {
            isTakingPicture = false;
            log.error("take picture fail: " + e.toString());
            CameraStatisticUtil.onCameraNlogStatEvent("CAMERA_TAKING_PICTURE_FAIL", "err", e.toString());
        }
    }

    /**
     * 获取对焦区域
     *
     * @param x x
     * @param y y
     * @return areas
     */
    private ArrayList<Camera.Area> getAreas(float x, float y) {
        // Maps the view point back into camera space with the inverse matrix. It builds a 100×100
        // square around that point and, if the square runs past ±1000, moves it inside without
        // shrinking it. Example: a mapped point (980,-1020) gives left 930, right 1030, top -1070,
        // bottom -970, which becomes left 900, right 1000, top -1000, bottom -900.
        float[] coords = {x, y};
        Matrix matrix = calculateCameraToPreviewMatrix();
        Matrix invertMatrix = new Matrix();
        matrix.invert(invertMatrix);
        invertMatrix.mapPoints(coords);
        x = coords[0];
        y = coords[1];

        Rect rect = new Rect();

        int areaRect = 50;
        rect.left = (int) x - areaRect;
        rect.right = (int) x + areaRect;
        rect.top = (int) y - areaRect;
        rect.bottom = (int) y + areaRect;

        if (rect.left < -1000) {
            rect.left = -1000;
            rect.right = rect.left + areaRect * 2;
        } else if (rect.right > 1000) {
            rect.right = 1000;
            rect.left = rect.right - areaRect * 2;
        }

        if (rect.top < -1000) {
            rect.top = -1000;
            rect.bottom = rect.top + areaRect * 2;
        } else if (rect.bottom > 1000) {
            rect.bottom = 1000;
            rect.top = rect.bottom - areaRect * 2;
        }

        ArrayList<Camera.Area> areas = new ArrayList<Camera.Area>();
        // Weight 50*20 = 1000, the highest weight Camera.Area accepts.
        areas.add(new Camera.Area(rect, areaRect * 20));
        return areas;
    }

    /**
     * 获取相机orientation
     *
     * @return orientation
     */
    private int getPreviewOrientation() {
        // Turns the display rotation into degrees and combines it with the sensor's mounting
        // angle. A front camera also undoes the mirror image. Examples: a back sensor at 90 with
        // display rotation 0 gives 90; a front sensor at 270 with rotation 0 gives (360-270)%360 =
        // 90. Any failure returns -1, and the caller then keeps its default.
        try {
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(CAMERA_ID, info);
            WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
            int degrees = 0;
            switch (wm.getDefaultDisplay().getRotation()) {
                case Surface.ROTATION_0:
                    degrees = 0;
                    break; // Natural orientation
                case Surface.ROTATION_90:
                    degrees = 90;
                    break; // Landscape left
                case Surface.ROTATION_180:
                    degrees = 180;
                    break;// Upside down
                case Surface.ROTATION_270:
                    degrees = 270;
                    break;// Landscape right
                default:
                    break;
            }
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                // 前置摄像头需镜像
                return (360 - (info.orientation + degrees) % 360) % 360;
            } else { // back-facing
                return (info.orientation - degrees + 360) % 360;
            }
        } catch (Throwable e) {
            e.printStackTrace();
            return -1;
        }

    }

    /**
     * handle multi point
     *
     * @return true表示在处理多点触屏
     */
    private boolean handleMultiplePoint(MotionEvent event) {
        // Holds the masked action code, not a count of pointers.
        int pointerCount = event.getAction() & MotionEvent.ACTION_MASK;
        switch (pointerCount) {
            // The UP or CANCEL that ends a multi-touch gesture is also consumed (it returns true),
            // so lifting the last finger after a pinch does not trigger focus.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (isMultitouch) {
                    isMultitouch = false;
                    return true;
                }
                isMultitouch = false;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                isMultitouch = true;
                break;
            default:
                break;
        }
        return isMultitouch;
    }

    /**
     * Set in attachWithCamera when continuous-picture focus is active. While it is true,
     * sensor-driven focus is skipped, takePicture shoots without refocusing, and onAutoFocus
     * switches back to continuous mode after a tap focus.
     */
    private boolean isSupportContinuousFocus = false;
    /**
     * Starts true and is cleared by setFocus when a requested mode does not take effect. After
     * that, tap focus and sensor focus return early and takePicture shoots at once.
     */
    private boolean isSupportAutoFocus = true;

    /**
     * Taken from getMaxNumFocusAreas when parameters are set; it decides whether taps set a focus
     * area and whether clearFocusAreas runs before a sensor focus.
     */
    private boolean isSupportFocusArea = false;

    /**
     * 相机对焦功能
     *
     * @param x x
     * @param y y
     */
    private void handleTouchFocus(int x, int y) {
        // A tap interrupts any running focus. The mode is forced to AUTO, and the move callback is
        // removed so continuous-focus events cannot overwrite the FOCUSING status. A six-second
        // timeout reports failure if the driver never answers.
        if (null == camera || !isSupportAutoFocus) {
            return;
        }
        focusPoint.x = x;
        focusPoint.y = y;
        log.debug("x: " + focusPoint.x + "  y:" + focusPoint.y);
        try {
            cancelAutoFocus();
            setFocusArea(x, y);
            if (!currentFocusMode.equals(Camera.Parameters.FOCUS_MODE_AUTO)) {
                setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
                camera.setAutoFocusMoveCallback(null);
            }
            currentFocusStatus = FOCUS_STATUS_FOCUSING;
            // Drops a status reset still queued from an earlier failure.
            handler.removeMessages(MESSAGE_ON_FOCUS_CLEAR);
            log.debug("focus start");
            camera.autoFocus(this);
            handler.sendMessageDelayed(handler.obtainMessage(MESSAGE_ON_FOCUS_CALLBACK, false), MANUL_FOCUS_DELAY);
            if (focusCallback != null) {
                focusCallback.onFocusStart(false, focusPoint.x, focusPoint.y);
            }
            CameraStatistic.getInstance().statisticFingerFocus(true);
        } catch (Exception e) {
            log.error("exception: " + e.toString());
        }
    }

    /**
     * 设置相机方向
     */
    private void setCameraOritation() {
        // On a tablet in landscape, the display orientation is left as it is. Otherwise the
        // default is 90, replaced by the computed preview orientation when that did not fail (-1).
        if (DeviceUtils.isTablet()) {
            int orientation = getResources().getConfiguration().orientation;
            if (orientation != Configuration.ORIENTATION_PORTRAIT) {
                return;
            }
        }

        Camera.Parameters params = camera.getParameters();
        displayOritation = 90;
        params.set("orientation", "portrait");
        params.setRotation(90);
        int oritation = getPreviewOrientation();
        if (oritation != -1) {
            displayOritation = oritation;
        }
        camera.setDisplayOrientation(displayOritation);
    }

    /**
     * Reads the zoom capabilities and chooses preview and picture sizes. It resizes this view with
     * negative margins so the preview fills the screen without stretching, then sets focus, flash
     * and JPEG options and writes them all back once at the end.
     */
    private void setCameraParameters() {
        if (camera == null) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();

        isSupportFocusArea = parameters.getMaxNumFocusAreas() > 0;

        // ====== set PictureFormat ========//
        parameters.setPictureFormat(ImageFormat.JPEG);

        has_zoom = CameraSetting.isZoomSupported(parameters);
        max_zoom_factor = CameraSetting.getZoomMax(parameters);
        zoom_ratios = CameraSetting.getZoomRatios(parameters);
        previewSize = CameraSetting.getPreviewSize(parameters,
                CameraSetting.getDisplaySize(this.getContext()));
        parameters.setPreviewSize(previewSize.width, previewSize.height);

        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) getLayoutParams();
        if (params != null) {
            Point size = CameraSetting.SCREEN_SIZE_EXPANSION;
            int screenHeight = size.y;
            int screenWidth = size.x;

            // Compares the screen's width/height with the preview's height/width. A relatively
            // wider screen gets full width and a taller view pushed up; otherwise the view gets
            // full height and is centred sideways. Example: a 1080×2340 screen (0.46) with a
            // 1920×1080 preview (0.56) takes the else branch: height 2340, width 2340/1920*1080 =
            // 1316; if SCREEN_SIZE.x is 1080, the left margin is -118.
            if (screenWidth * 1.0f / screenHeight >= previewSize.height * 1.0f / previewSize.width) {
                params.width = screenWidth;
                params.height = (int) (screenWidth * 1.0f / previewSize.height * previewSize.width);
                // A negative top margin equal to the overflow puts the view's bottom edge at
                // SCREEN_SIZE.y.
                params.topMargin = -(params.height - CameraSetting.SCREEN_SIZE.y);
            } else {
                params.height = screenHeight;
                params.width = (int) (screenHeight * 1.0f / previewSize.width * previewSize.height);
            }

            params.leftMargin = -(params.width - CameraSetting.SCREEN_SIZE.x) / 2;

            requestLayout();
        }

        // ==============picture size=============//
        pictureSize = CameraSetting.getPictureSize(parameters, previewSize);
        if (pictureSize != null) {
            try {
                parameters.setPictureSize(pictureSize.width, pictureSize.height);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // ================end========================//

        // ====== set JPEG picture quality ========//
        parameters.setJpegQuality(70);

        // =============set flash========================//
        if (parameters.getSupportedFlashModes() != null) {
            // If the camera lists no flash modes, currentFlashMode becomes null.
            parameters.setFlashMode(currentFlashMode);
        } else {
            currentFlashMode = null;
        }
        // =============set autofocus ================//
        if (CameraSetting.isSupportContiniousFocus(parameters)) {
            // currentFocusMode is recorded only for continuous focus, and attachWithCamera uses it
            // to turn on the move callback.
            setFocus(parameters, Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            currentFocusMode = Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE;
        } else {
            setFocus(parameters, Camera.Parameters.FOCUS_MODE_AUTO);
        }

        if (has_zoom) {
            int factor = zoom_factor;
            // zoom_factor is set to 0 first so that zoomTo sees a change and applies the
            // remembered level again after a reattach.
            if (factor != 0) {
                zoom_factor = 0;
                zoomTo(factor);
            }
        }

        camera.setParameters(parameters);
    }

    private void setContinuousFocus() {
        try {
            camera.setAutoFocusMoveCallback(this);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the flash mode only when it differs from the camera's current one. With reAttach, the
     * preview is briefly started and stopped after the change.
     */
    private void setFlashMode(String flashMode, boolean reAttach) {
        try {
            if (camera != null) {
                Camera.Parameters parameters = camera.getParameters();
                if (!flashMode.equals(parameters.getFlashMode())) {
                    parameters.setFlashMode(flashMode);
                    camera.setParameters(parameters);
                    if (reAttach) {
                        camera.startPreview();
                        camera.stopPreview();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置对焦模式
     *
     * @param params    相机参数
     * @param focusMode 对焦模式
     */
    private void setFocus(Camera.Parameters params, String focusMode) {
        // The mode is applied only when the camera lists it. If the mode read back afterwards
        // differs from the request, autofocus is marked unsupported for the rest of this view's
        // life and a statistic is logged.
        if (params != null) {
            if (params.getSupportedFocusModes() != null && params.getSupportedFocusModes().contains(focusMode)) {
                params.setFocusMode(focusMode);
            }
            String tempFocus = params.getFocusMode();
            if (tempFocus != null && !tempFocus.equals(focusMode)) {
                isSupportAutoFocus = false;
                CameraStatisticUtil.onCameraNlogStatEvent("CAMERA_NOT_SUPPORT_AUTO_FOCUS", "info_model", Build.MODEL,
                        "modes", params.getSupportedFocusModes().toString());
            }
        }
    }

    /**
     * 设置camera对焦点
     *
     * @param x x
     * @param y y
     */
    private void setFocusArea(int x, int y) {
        // Focus areas are set only when they are supported, and metering areas when the camera
        // allows any. Each setParameters failure is logged instead of thrown, so the tap focus
        // that follows still runs.
        if (camera == null) {
            return;
        }

        Camera.Parameters params = camera.getParameters();
        if (isSupportFocusArea) {
            params.setFocusAreas(getAreas(x, y));
            try {
                camera.setParameters(params);
            } catch (Exception e) {
                log.error("set focus area fail: " + e.toString());
            }
        }

        if (params.getMaxNumMeteringAreas() > 0) {
            params.setMeteringAreas(getAreas(x, y));
            try {
                camera.setParameters(params);
            } catch (Exception e) {
                log.error("set metering area fail: " + e.toString());
            }
        }

    }

    /**
     * Any failure to change the focus mode is ignored, and the camera keeps its previous mode.
     */
    private void setFocusMode(String focusMode) {
        if (null == camera) {
            return;
        }
        try {
            Camera.Parameters params = camera.getParameters();
            setFocus(params, focusMode);
            camera.setParameters(params);
        } catch (Exception e) {
            // TODO CAMERA FAIL INFO
        }
    }

    /**
     * 视图与相机绑定
     */
    public void attachWithCamera() {
        // Runs only once per open camera while the surface exists. Each early return leaves
        // isCameraAttached false, so a later surfaceChanged or reAttachWithCamera can try again.
        if (isSurfaceCreated && camera != null && !isCameraAttached) {
            if (surfaceHolder != null) {
                try {
                    // A RuntimeException here is reported as a permission denial after a
                    // one-second delay. If a later attach succeeds, it removes that queued message
                    // first.
                    camera.setPreviewDisplay(surfaceHolder);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    Message message = handler.obtainMessage(MESSAGE_ON_CAMERA_OPEN_FAIL,
                            "setPreviewDisplay, Permission Denied " + e.toString());
                    handler.sendMessageDelayed(message, 1000);
                    return;
                } catch (IOException e) {
                    e.printStackTrace();
                    handler.obtainMessage(MESSAGE_ON_CAMERA_OPEN_FAIL, "setPreviewDisplay, " + e.toString()).sendToTarget();
                    return;
                }

                // Removes failures still queued from earlier attempts, so they cannot close the
                // camera now being attached.
                handler.removeMessages(MESSAGE_ON_CAMERA_OPEN_FAIL);
                // A sensor left over from a previous attach is stopped before a new one replaces
                // it, so two sensors never report at once.
                if (cameraSensor != null) {
                    try {
                        cameraSensor.stop();
                    } catch (Throwable e) {

                    }
                }
                cameraSensor = new CameraSensor(context);
                cameraSensor.setInterface(this);
                scaleGestureDetector = new ScaleGestureDetector(context, new ScaleListener());
                try {
                    setCameraParameters();
                } catch (RuntimeException e) {
                    // A parameter failure is reported, but the attach goes on with the camera's
                    // current settings.
                    handler.obtainMessage(MESSAGE_ON_CAMERA_OPEN_FAIL, "setparameters").sendToTarget();
                }

                try {
                    setCameraOritation();
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    handler.obtainMessage(MESSAGE_ON_CAMERA_OPEN_FAIL, "setCameraOritation").sendToTarget();
                    return;
                }

                try {
                    camera.startPreview();
                } catch (RuntimeException e) {
                    handler.obtainMessage(MESSAGE_ON_CAMERA_OPEN_FAIL, "startPreview, " + e.toString()).sendToTarget();
                    e.printStackTrace();
                    return;
                }

                if (handler != null) {
                    handler.sendMessageDelayed(
                            handler.obtainMessage(MESSAGE_ON_START_SENSOR, false), 1000);
                }
                // Starting continuous focus cancels any running autofocus, so the move callback
                // drives the focus status from now on.
                if (currentFocusMode.equals(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                    setContinuousFocus();
                    cancelAutoFocus();
                    isSupportContinuousFocus = true;
                }

                setWillNotDraw(true);
                if (cameraStatusCallback != null) {
                    cameraStatusCallback.onCameraOpenComplete();
                }

                try {
                    if (null != camera) {
                        camera.setPreviewCallbackWithBuffer(this);
                        // The buffer size is width × height × bits per pixel / 8. For the default
                        // NV21 format (12 bits), 1920×1080 gives 3,110,400 bytes.
                        previewBuffer = new byte[previewSize.width * previewSize.height
                                * ImageFormat.getBitsPerPixel(camera.getParameters().getPreviewFormat()) / 8];
                        camera.addCallbackBuffer(previewBuffer);
                    }
                } catch (OutOfMemoryError | RuntimeException e) {
                    e.printStackTrace();
                }
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isLightDetectionActive = true;
                    }
                }, 1000);
                // Without continuous focus, one tap-style focus is started at the view centre as
                // soon as the preview is up.
                if (!isSupportContinuousFocus) {
                    handleTouchFocus(getWidth() / 2, getHeight() / 2);
                }
                isCameraAttached = true;
            } else {
                // Without a SurfaceHolder, the camera cannot show a preview, so it is closed and
                // the open failure is reported.
                closeCamera();
                handler.obtainMessage(MESSAGE_ON_CAMERA_OPEN_FAIL, "noSurfaceHolder").sendToTarget();
            }
        }
    }

    /**
     * 变更闪光灯模式
     */
    public void changeFlashMode() {
        // Toggles between off and torch. Any other mode, or null, counts as not-off and switches
        // to off. currentFlashMode changes only after setParameters succeeds.
        try {
            if (camera != null) {
                String flashMode = TextUtils.equals(currentFlashMode, Camera.Parameters.FLASH_MODE_OFF) ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF;
                Camera.Parameters params = camera.getParameters();
                params.setFlashMode(flashMode);
                camera.setParameters(params);
                currentFlashMode = flashMode;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Null areas give focus and metering control back to the driver. The parameters are written
     * only if at least one area type is supported.
     */
    public void clearFocusAreas() {
        Camera.Parameters params = camera.getParameters();
        boolean needSetParameters = false;
        if (params.getMaxNumFocusAreas() > 0) {
            params.setFocusAreas(null);
            needSetParameters = true;
        }
        if (params.getMaxNumMeteringAreas() > 0) {
            params.setMeteringAreas(null);
            needSetParameters = true;
        }
        if (needSetParameters) {
            try {
                camera.setParameters(params);
            } catch (Exception e) {
                log.error("set parameters failed: " + e.toString());
            }
        }
    }

    /**
     * 关闭相机
     */
    public void closeCamera() {
        log.debug("close camera!");
        // Removes queued open failures, which call closeCamera themselves, so they cannot later
        // close a camera opened after this call.
        handler.removeMessages(MESSAGE_ON_CAMERA_OPEN_FAIL);
        try {
            if (camera != null) {
                camera.setPreviewCallback(null);
                camera.stopPreview();
                // When the pre-opener reports that it can pre-open, the device is left to it;
                // otherwise it is released here. In both cases this view drops its reference.
                if (!CameraPreOpener.getInstance().canPreOpen()) {
                    CameraPreOpener.getInstance().releaseCamera();
                }
                camera = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (cameraSensor != null) {
                cameraSensor.stop();
                cameraSensor = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getCurrentFlashMode() {
        return this.currentFlashMode;
    }

    public int getDisplayOritation() {
        return this.displayOritation;
    }

    public Camera.Size getPictureSize() {
        return pictureSize;
    }

    public boolean isDeviceSupportAutoFocus() {
        return isSupportAutoFocus;
    }

    /**
     * Reports whether focus areas are supported, which is what tap focus at a chosen point depends
     * on.
     */
    public boolean isDeviceSupportManulFocus() {
        return isSupportFocusArea;
    }

    /**
     * Only records the request; the work happens in onPreviewFrame on the next frame that arrives
     * after light detection is active.
     */
    public void getNextFrame(int beforePosition, int position, boolean isSlide) {
        getNextFrame = true;
        this.beforePosition = beforePosition;
        this.position = position;
        this.isSlide = isSlide;
    }

    @Override
    public void onAutoFocus(boolean success, Camera camera) {
        if (handler != null) {
            handler.removeMessages(MESSAGE_ON_FOCUS_CALLBACK);
        }

        if (success) {
            currentFocusStatus = FOCUS_STATUS_FOCUSED;
            focusTime = System.currentTimeMillis();
            CameraStatistic.getInstance().statisticFirstAutoFocusSussessCost(focusTime);
            // autoFocusTakePic tells apart a focus started by takePicture from a tap focus that
            // finishes while a capture is pending.
            if (isTakingPicture && autoFocusTakePic) {
                doTakePicture();
            }
            focusFailedNum = 0;
        } else {
            if (isTakingPicture) {
                isTakingPicture = false;
                if (cameraStatusCallback != null) {
                    cameraStatusCallback.onFocusFailed();
                }
            }
            currentFocusStatus = FOCUS_STATUS_FAILED;
            focusFailedNum++;
            if (handler != null) {
                handler.sendMessageDelayed(handler.obtainMessage(MESSAGE_ON_FOCUS_CLEAR, false), 1000);
            }
        }

        if (isSupportContinuousFocus) {
            setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            setContinuousFocus();
            cancelAutoFocus();
        }
        if (focusCallback != null) {
            focusCallback.onFocusEnd(focusPoint.x, focusPoint.y, success);
        }
    }

    @Override
    public void onAutoFocusMoving(boolean start, Camera camera) {
        if (start) {
            currentFocusStatus = FOCUS_STATUS_FOCUSING;
        } else {
            currentFocusStatus = FOCUS_STATUS_FOCUSED;
            focusTime = System.currentTimeMillis();
        }
    }

    @Override
    public void onDeviceAccelerate() {
        if (!isTakingPicture && !isSupportContinuousFocus) {
            currentFocusStatus = FOCUS_STATUS_UNFOCUS;
            focusFailedNum = 0;
            try {
                cancelAutoFocus();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
            if (focusCallback != null) {
                focusCallback.onFocusCancel();
            }
        }
    }

    /**
     * Dectect phone static
     */
    @Override
    public void onDeviceDecelerate() {
        // When the device settles, a focus at the view centre starts, but only from UNFOCUS. A
        // FAILED status waits for its one-second reset, and FOCUSED is kept until movement.
        if (!isTakingPicture && !isSupportContinuousFocus) {
            if (!isSupportAutoFocus) {
                return;
            }
            if (focusFailedNum >= MAX_FOCUS_FAILED_NUM) {
                if (cameraStatusCallback != null) {
                    cameraStatusCallback.onFocusFailed();
                }
                focusFailedNum = 0;
            }

            try {
                if (null != camera && currentFocusStatus == FOCUS_STATUS_UNFOCUS) {
                    log.debug("start focus");
                    if (isSupportFocusArea) {
                        // Clears the last tap's areas so the driver uses its default region for
                        // this focus.
                        clearFocusAreas();
                    }
                    currentFocusStatus = FOCUS_STATUS_FOCUSING;
                    focusPoint.x = getWidth() / 2;
                    focusPoint.y = getHeight() / 2;
                    cancelAutoFocus();
                    camera.autoFocus(this);
                    if (handler != null) {
                        handler.sendMessageDelayed(
                                handler.obtainMessage(MESSAGE_ON_FOCUS_CALLBACK, false),
                                MANUL_FOCUS_DELAY);
                    }
                    if (focusCallback != null) {
                        focusCallback.onFocusStart(true, getWidth() / 2, getHeight() / 2);
                    }
                }
            } catch (RuntimeException e) {
                // TODO CAMERA FAIL INFO
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Rounds the sensor angle to the nearest multiple of 90 and combines it with the camera's
     * mounting angle to get the JPEG rotation. Example: a device at 100° rounds to (145)/90*90 =
     * 90, and a back sensor at 90 gives (90+90)%360 = 180. Values of 315 and above round to 360,
     * which the modulo folds back.
     */
    public void onOrientationChanged(int orientation) {
        //如果角度异常，直接丢弃
        if (orientation == OrientationEventListener.ORIENTATION_UNKNOWN) {
            return;
        }

        try {
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(CAMERA_ID, info);
            orientation = (orientation + 45) / 90 * 90;
            int rotation = 0;
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                rotation = (info.orientation - orientation + 360) % 360;
            } else { // back-facing camera
                if (info.orientation == 0) {
                    // A back sensor that reports 0 is handled as 90; the change only affects this
                    // local CameraInfo.
                    info.orientation = 90;
                }
                rotation = (info.orientation + orientation) % 360;
            }

            if (rotation != pictureOritation) {
                pictureOritation = rotation;
            }
        } catch (Exception e) {

        }
    }

    /**
     * Clears the attached flag so the next open runs the full attach again.
     */
    public void onPause() {
        log.debug("camera on pause");
        currentFocusStatus = FOCUS_STATUS_UNFOCUS;
        isCameraAttached = false;
        closeCamera();
    }

    @Override
    public void onPhoneLevel(float x, float y, float gravity) {
        if (phoneLevelCallback != null) {
            phoneLevelCallback.onPhoneLevel(x, y, gravity);
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        CameraStatistic.getInstance().statisticCameraPreviewCost(System.currentTimeMillis());
        if (!isLightDetectionActive) {
            camera.addCallbackBuffer(previewBuffer);
            return;
        }
        if (data != null && previewSize != null) {
            if (getNextFrame) {
                getNextFrame = false;
                if (cameraSearchModeCallback != null) {
                    // Conversion runs only if someone listens; a failed conversion still reports a
                    // null bitmap, so the caller always gets an answer to its request.
                    Allocation allocation = renderScriptNV21ToRGBA888(context, previewSize.width, previewSize.height, data);
                    if (allocation != null) {
                        try {
                            if (blurBitmap == null) {
                                blurBitmap = Bitmap.createBitmap(previewSize.width, previewSize.height, Bitmap.Config.ARGB_8888);
                            }
                            allocation.copyTo(blurBitmap);
                            cameraSearchModeCallback.onSearchModeChange(blurBitmap, beforePosition, position, isSlide);
                        } catch (Throwable throwable) {
                            cameraSearchModeCallback.onSearchModeChange(null, beforePosition, position, isSlide);
                        }
                    } else {
                        cameraSearchModeCallback.onSearchModeChange(null, beforePosition, position, isSlide);
                    }
                }
            }
            long interval = SystemClock.elapsedRealtime() - resumeTimestamp;
            if (interval >= 1000) {
                int diff = 0;
                int total = previewSize.width * previewSize.height;
                // Samples one luma byte every jump bytes, one hundredth of the row width. Because
                // i is an int, i += jump truncates, so 19.2 gives a step of 19.
                float jump = previewSize.width / 100.0f;
                int temp = Math.min(total, data.length);
                for (int i = 0; i < temp; i += jump) {
                    //取模灰度
                    diff += (data[i] & 0xff);
                }
                // Integer division comes before the multiply, so the estimate moves in steps of
                // jump. Example: 1920×1080, every sampled byte 100: 109,137 samples sum to
                // 10,913,700; dividing by 2,073,600 gives 5, and 5 × 19.2 = 96, which is not low.
                int value = (int) ((diff / total) * jump);
                if (value < 70) {
                    // Only one low-light message is queued at a time; more dark frames add nothing
                    // while one is pending.
                    if (!handler.hasMessages(MESSAGE_ON_LIGHT_LOW)) {
                        handler.sendMessageDelayed(handler.obtainMessage(MESSAGE_ON_LIGHT_LOW), 0);
                    }
                } else if (value >= 70) {
                    // A bright frame cancels a low-light notice that has not been delivered yet,
                    // before reporting normal light.
                    if (handler.hasMessages(MESSAGE_ON_LIGHT_LOW)) {
                        handler.removeMessages(MESSAGE_ON_LIGHT_LOW);
                    }
                    if (cameraStatusCallback != null) {
                        cameraStatusCallback.onCameraLightChange(false);
                    }
                }
            }
            camera.addCallbackBuffer(previewBuffer);
        }
    }

    /**
     * The open is asynchronous; attaching happens later, from the open callback or surfaceChanged.
     */
    public void onResume() {
        log.debug("camera on resume");
        if (!permissionDenied) {
            openCamera();
        }
        resumeTimestamp = SystemClock.elapsedRealtime();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        try {
            if (scaleGestureDetector != null) {
                scaleGestureDetector.onTouchEvent(event);
            }
            if (handleMultiplePoint(event)) {
                return true;
            }
            if (previewTouchListener != null && previewTouchListener.onTouch(this, event)) {
                return true;
            }
            // View-local coordinates are used, matching the view-size based area mapping.
            int x = (int) event.getX();
            int y = (int) event.getY();
            handleTouchFocus(x, y);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.onTouchEvent(event);
    }

    /**
     * Turns the flash off but leaves currentFlashMode as it was, so resumeFlashMode can restore
     * the user's choice.
     */
    public void pauseFlashMode() {
        setFlashMode(Camera.Parameters.FLASH_MODE_OFF, true);
    }

    /**
     * Clearing the flag forces a full attach with the camera already open; it still needs the
     * surface to exist.
     */
    public void reAttachWithCamera() {
        isCameraAttached = false;
        attachWithCamera();
    }

    /**
     * 重置相机句柄
     */
    public void resetCamera() {
        // Closes and reopens the camera asynchronously; the flash-off request then applies to
        // whatever camera is set at that moment.
        isCameraAttached = false;
        closeCamera();
        if (!permissionDenied) {
            openCamera();
        }
        setFlashMode(Camera.Parameters.FLASH_MODE_OFF, false);
    }

    public void resumeFlashMode() {
        setFlashMode(currentFlashMode, false);
    }

    public void setCameraSearchModeCallback(
            CameraInterface.CameraSearchModeCallback cameraSearchModeCallback) {
        this.cameraSearchModeCallback = cameraSearchModeCallback;
    }

    /**
     * 设置相机状态回调
     */
    public void setCameraStatusCallback(CameraInterface.CameraStatusCallback cameraStatusCallback) {
        this.cameraStatusCallback = cameraStatusCallback;
    }

    public void setFocusCallback(CameraInterface.FocusCallback focusCallback) {
        this.focusCallback = focusCallback;
    }

    public void setOnPreviewTouchListener(OnTouchListener listener) {
        this.previewTouchListener = listener;
    }

    public void setPermissionUrl(String permissionUrl) {
        this.permissionUrl = permissionUrl;
    }

    public void setPhoneLevelCallback(CameraInterface.PhoneLevelCallback phoneLevelCallback) {
        this.phoneLevelCallback = phoneLevelCallback;
    }

    /**
     * 设置照片拍摄路径
     *
     * @param photoPath
     */
    public void setPhotoPath(String photoPath) {
        PHOTO_PATH = photoPath;
    }

    public void setPictreTakenCallback(CameraInterface.TakePictureCallback callback) {
        takePictureCallback = callback;
    }

    /**
     * Converts an NV21 frame to RGBA with the YUV-to-RGB intrinsic. The raw bytes go into a
     * one-dimensional U8 allocation, and the output is a width × height RGBA_8888 allocation. Each
     * call builds a new RenderScript context; any exception or OutOfMemoryError returns null.
     */
    public Allocation renderScriptNV21ToRGBA888(Context context, int width, int height,
                                                byte[] nv21) {
        try {
            RenderScript rs = RenderScript.create(context);
            ScriptIntrinsicYuvToRGB yuvToRgbIntrinsic = ScriptIntrinsicYuvToRGB.create(rs,
                    Element.U8_4(rs));
            Type.Builder yuvType = new Type.Builder(rs, Element.U8(rs)).setX(nv21.length);
            Allocation in = Allocation.createTyped(rs, yuvType.create(), Allocation.USAGE_SCRIPT);

            Type.Builder rgbaType = new Type.Builder(rs, Element.RGBA_8888(rs)).setX(width).setY(
                    height);
            Allocation out = Allocation.createTyped(rs, rgbaType.create(), Allocation.USAGE_SCRIPT);
            in.copyFrom(nv21);
            yuvToRgbIntrinsic.setInput(in);
            yuvToRgbIntrinsic.forEach(out);
            return out;
        } catch (OutOfMemoryError | Exception e) {
            return null;
        }
    }

    /**
     * zoom_ratios holds magnifications ×100. The target is the current ratio times the pinch
     * factor. When zooming in, the search goes up from the current index to the first ratio at or
     * above the target; when zooming out, it goes down to the first ratio at or below it. Example:
     * ratios [100,120,150,200] at index 1 with factor 1.1 give 1.32 and index 2; from index 2,
     * factor 0.9 gives 1.35 and index 1.
     */
    public void scaleZoom(float scaleFactor) {
        if (camera != null && has_zoom) {
            float current_zoom_value = zoom_ratios.get(zoom_factor) / 100.0f;
            float zoom = current_zoom_value * scaleFactor;
            int new_zoom_factor = zoom_factor;
            // A target of 1.0 or less goes straight to index 0, and a target at or above the
            // largest ratio goes to max_zoom_factor.
            if (zoom <= 1.0f) {
                new_zoom_factor = 0;
            } else if (zoom >= zoom_ratios.get(max_zoom_factor) / 100.0f) {
                new_zoom_factor = max_zoom_factor;
            } else {
                if (scaleFactor > 1.0f) {
                    // zooming in
                    // start at current zoom position - we don't step backwards
                    for (int i = zoom_factor; i < zoom_ratios.size(); i++) {
                        float this_zoom_value = zoom_ratios.get(i) / 100.0f;
                        if (this_zoom_value >= zoom) {
                            new_zoom_factor = i;
                            break;
                        }
                    }
                } else {
                    // zooming out
                    for (int i = zoom_factor; i >= 0; i--) {
                        float this_zoom_value = zoom_ratios.get(i) / 100.0f;
                        if (this_zoom_value <= zoom) {
                            new_zoom_factor = i;
                            break;
                        }
                    }
                }
            }
            zoomTo(new_zoom_factor);
        }
    }

    /**
     * Works only when the context is an Activity. permissionDenied is set so later resumes do not
     * reopen the camera. The right button clears the flag and opens a guide page through
     * EventDelegate, and the left button finishes the activity. A window token error during show
     * is ignored.
     */
    public void showCameraPermissionFailedDialog() {
        if (!(context instanceof Activity)) {
            return;
        }
        permissionDenied = true;
        final Activity activity = (Activity) context;
        DialogBuilder dialog = dialogUtil.messageDialog(activity);
        ((DialogBuilder) dialog.setTitle("温馨提示").setMessage("获取相机权限失败，\r\n" +
                "请前往系统设置允许示例应用使用相机").setLeftButton("取消").setRightButton("去设置")
                .setCancelable(false)).setCanceledOnTouchOutside(false);
        dialog.setClickListener(new DialogClickListener() {
            @Override
            public void OnRightButtonClick() {
                permissionDenied = false;
                EventDelegate.getInstance().goToWebActivity(activity, permissionUrl,
                        "https://guide.example/static/hy/base-vue/photo-guide.html");
            }

            @Override
            public void OnLeftButtonClick() {
                activity.finish();
            }
        });
        if (!activity.isFinishing()) {
            try {
                dialog.show();
            } catch (WindowManager.BadTokenException ee) {
            }
        }
    }

    // 生命周期surface Chenged方法
    @Override
    public void surfaceChanged(SurfaceHolder surfaceholder, int format, int w, int h) {
        // surface状态改变回调
        // 当朝向改变的时候 surface会销毁,重新调用onCreat() -> chenged()
        if (camera != null && isSurfaceCreated) {
            // Runs on every surface change, but isCameraAttached makes repeated calls do nothing
            // once attached.
            attachWithCamera();
        }
    }

    // 生命周期surface Created方法 surface 创建的时候调用
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // 生命周期surface Created方法
        log.debug("surface on created");
        // Only records that the surface exists; attaching waits until a camera has been opened.
        isSurfaceCreated = true;
    }

    // 生命周期surfaceDestroyed方法
    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceholder) {
        // 销毁摄像，释放资源
        try {
            // Both flags are cleared before closing, so the next surface and camera must go
            // through a full attach again.
            isSurfaceCreated = false;
            isCameraAttached = false;
            closeCamera();
        } catch (Exception e) {
            ((Activity) getContext()).finish();
        }
    }

    /**
     * Repeat calls are ignored while a capture is pending. With autofocus and no continuous focus,
     * a status other than FOCUSED, or a focus 2000 ms old or older, triggers a new focus first;
     * otherwise the shot is taken at once. Example: focused 1500 ms ago shoots now, while 2500 ms
     * ago refocuses.
     */
    public synchronized void takePicture(boolean fixPortrait) {
        fixPicturePortraint = fixPortrait;
        autoFocusTakePic = true;
        try {
            if (isTakingPicture) {
                return;
            }
            isTakingPicture = true;
            if (isSupportAutoFocus) {
                if (!isSupportContinuousFocus && (currentFocusStatus != FOCUS_STATUS_FOCUSED || System.currentTimeMillis() - focusTime >= FOCUS_VALID_TIME)) {
                    // If a focus is already running, nothing new starts; its onAutoFocus takes the
                    // shot because autoFocusTakePic is set, and otherwise the six-second timeout
                    // aborts it.
                    if (currentFocusStatus != FOCUS_STATUS_FOCUSING) {
                        cancelAutoFocus();
                        Camera.Parameters parameters = camera.getParameters();
                        setFocus(parameters, Camera.Parameters.FOCUS_MODE_AUTO);
                        camera.setParameters(parameters);
                        currentFocusStatus = FOCUS_STATUS_FOCUSING;
                        camera.autoFocus(this);
                        handler.sendMessageDelayed(handler.obtainMessage(MESSAGE_ON_FOCUS_CALLBACK, false),
                                MANUL_FOCUS_DELAY);
                    }
                } else {
                    autoFocusTakePic = false;
                    doTakePicture();
                }
            } else {
                doTakePicture();
            }
        } catch (Exception e) {
            // After any failure while preparing, the flag is cleared and the capture is still
            // tried once directly.
            isTakingPicture = false;
            log.debug("take picture fail: " + e.toString());
            doTakePicture();
        }

    }

    /**
     * Returning true makes each scale factor relative to the previous event, so scaleZoom steps
     * from the current level.
     */
    public class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            if (camera != null && has_zoom) {
                float scaleFactor = detector.getScaleFactor();
                scaleZoom(scaleFactor);
            }
            return true;
        }
    }

    /**
     * Clamps the index to 0..max_zoom_factor. zoom_factor changes only if setParameters succeeds.
     * Every attempt resets focus, because a zoom change makes the old focus result stale.
     */
    public void zoomTo(int new_zoom_factor) {
        if (new_zoom_factor < 0) {
            new_zoom_factor = 0;
        }
        if (new_zoom_factor > max_zoom_factor) {
            new_zoom_factor = max_zoom_factor;
        }
        if (new_zoom_factor != zoom_factor && camera != null) {
            Camera.Parameters params = camera.getParameters();
            if (params.isZoomSupported()) {
                params.setZoom(new_zoom_factor);
                try {
                    camera.setParameters(params);
                    zoom_factor = new_zoom_factor;
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
                clearFocusAreas();
                if (focusCallback != null) {
                    focusCallback.onFocusCancel();
                }
                currentFocusStatus = FOCUS_STATUS_UNFOCUS;
            }
        }
    }

    /**
     * Number of failed focus attempts in a row after which a settle reports onFocusFailed.
     */
    private int MAX_FOCUS_FAILED_NUM = 3;

    /**
     * The callback stores the camera and id even on failure. Success goes through the handler, and
     * failure shows the permission dialog on the UI thread.
     */
    private void openCamera() {
        CameraPreOpener.getInstance().openCamera((Activity) getContext(), new ResultCallback<CameraPreOpener.CameraBundle>() {
            @Override
            public void callback(CameraPreOpener.CameraBundle cameraBundle) {
                camera = cameraBundle.camera;
                CAMERA_ID = cameraBundle.cameraId;
                if (cameraBundle.errorCode == 0 && null != camera) {
                    handler.sendEmptyMessage(MESSAGE_ON_CAMERA_OPEN_SUCCESS);
                } else {
                    ((Activity) getContext()).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showCameraPermissionFailedDialog();
                        }
                    });
                    CameraStatisticUtil.onCameraNlogStatEvent("CAMERA_PERMISSION_FAILED_DIALOG_SHOW");
                }
            }
        }, false);
    }

    //camera zoom
    boolean has_zoom = false;
    /**
     * Highest valid index into zoom_ratios, read in setCameraParameters and used as the upper
     * bound in zoomTo and scaleZoom.
     */
    private int max_zoom_factor = 0;
    /**
     * Zoom ratios ×100 indexed by zoom step, read in setCameraParameters.
     */
    private List<Integer> zoom_ratios = null;
}
