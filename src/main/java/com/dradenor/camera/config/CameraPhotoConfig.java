package com.dradenor.camera.config;

import density.DensityUtils;

public interface CameraPhotoConfig {
    /**
     * Zoom bounds, 1x to 5x.
     */
    float MIN_SCALE = 1.0f;
    float MAX_SCALE = 5.0f;

    // 图像质量
    int MAX_WIDTH = 1024; // 最大宽度
    /**
     * Computed once at class init as 800 squared, 640000 pixels; the cast truncates the double,
     * exact here.
     */
    int COMPRESS_MAX_AREA = (int) Math.pow(800, 2); // 图片最大面积
    int COMPRESS_QUALITY = 70; // 普通拍照图片压缩质量

    // 多张图片上传
    int MULTIPLE_MAX_PHOTO_SIZE = 20;
    int MAX_WIDTH_MULTIPLE = 1440;
    int COMPRESS_QUALITY_MULTIPLE = 90;

    // 融合支持切割
    int MAX_WIDTH_FUSE = 1440;
    int COMPRESS_QUALITY_FUSE = 90;

    // 融合支持全图
    int MAX_WIDTH_WHOLE = 1440;
    int COMPRESS_QUALITY_WHOLE = 90;

    /**
     * Crop edges shorter than 32 are below the allowed minimum.
     */
    int MIN_CROP_LENGTH = 32; // 切割最小边长

    int MODE_SINGLE = 0; // 拍照模式：单图
    int MODE_MULTIPLE = 1; // 拍照模式：多图

    int PHOTO_FROM_CAMERA = 0; // 照片：来自相机
    int PHOTO_FROM_GALLERY = 1; // 照片：来自于从相册选取

    int EQUAL_RATIO_SIZE = 310; // 等边正方形尺寸

    int DEFAULT_CROP_HEIGHT = 228; // 默认4:3长条高度
    int CROP_SPACE = 20; // 矩形边框外部空间
    int CROP_CORNER_LENGTH = 22; // 矩形边框角弧线高度(三角形高)
    float NOTCH_SCREEN_EXTRA_TOP_MARGIN = 12f; // 刘海屏额外的顶部边界
    /**
     * Unlike the other constants this runs DensityUtils.dp2px(132) when the interface initializes, so its value
     * is fixed at first access.
     */
    float pageBottomBlackViewHeight = DensityUtils.dp2px(132);
}
