/*
 * Holds integer codes and string keys that the camera, photo display and crop screens use to pass
 * results, with no behavior of their own. RESULT_CODE_OK and RESULT_CODE_CANCLE equal Android's
 * Activity.RESULT_OK (-1) and RESULT_CANCELED (0), so they match results set by platform code. The
 * error and crop-cancel codes, 100 and 101, sit outside those values. The request codes 1000, 1001
 * and 1002 are distinct, so one onActivityResult can tell the three launches apart.
 */
package com.dradenor.camera.util;

public class PhotoUtils {
    /**
     * 拍照结果码,成功
     */
    public static final int RESULT_CODE_OK = -1;

    /**
     * 拍照结果码,出错
     */
    public static final int RESULT_CODE_ERROR = 100;

    /**
     * 拍照结果码,取消拍照
     */
    public static final int RESULT_CODE_CANCLE = 0;

    /**
     * 拍照结果码,取消裁剪
     */
    public static final int RESULT_CODE_CROP_CANCLE = 101;

    /**
     * 拍照请求码.
     */
    public static final int REQUEST_GET_PHOTO = 1000;

    /**
     * 图片显示界面的请求码
     */
    public static final int REQUEST_SHOW_PHOTO = 1001;

    /**
     * 图片裁剪的请求码
     */
    public static final int REQUEST_CROP_PHOTO = 1002;

    /**
     * 结果DataBundle
     */
    public static final String RESULT_DATA_BUNDLE = "RESULT_DATA_BUNDLE";

    /**
     * 来自于裁剪的结果
     */
    public static final String RESULT_FROM_CROP = "RESULT_FROM_CROP";

    /**
     * 拍照ImageData
     */
    public static final String RESULT_DATA_IMAGE_DATA = "RESULT_DATA_IMAGE_DATA";

    /**
     * 拍照BlurValue
     */
    public static final String RESULT_DATA_BLUR_VALUE = "RESULT_DATA_BLUR_VALUE";

    /**
     * 拍照ImageBlur
     */
    public static final String RESULT_DATA_IMAGE_BLUR = "RESULT_DATA_IMAGE_BLUR";

    /**
     * 拍照ImageNotImage
     */
    public static final String RESULT_DATA_IMAGE_NOT_IMAGE = "RESULT_DATA_IMAGE_NOT_IMAGE";

    /**
     * 拍照ImageRect
     */
    public static final String RESULT_DATA_IMAGE_RECT = "RESULT_DATA_IMAGE_RECT";

    /**
     * 拍照ImagePath
     */
    public static final String RESULT_DATA_FILE_PATH = "RESULT_DATA_FILE_PATH";

    /**
     * Like every key here, its string value is the constant's own name.
     */
    public static final String RESULT_DATA_IS_DELETED = "RESULT_DATA_IS_DELETED";

    public static final String RESULT_DATA_IS_SHOW_SAVE = "RESULT_DATA_IS_SHOW_SAVE";

    /**
     * 判断是否是摄像头数据
     */
    public static final String RESULT_IS_CAMERA = "RESULT_IS_CAMERA";

    /**
     * Sender and receiver must both use this constant, since the key is matched by exact string.
     */
    public static final String RESULT_CROP_UNVARNISHED_JSON = "RESULT_CROP_UNVARNISHED_JSON";

}
