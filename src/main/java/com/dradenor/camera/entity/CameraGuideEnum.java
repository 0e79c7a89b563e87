/*
 * Lists three camera-shooting guide identifiers as enum constants.
 */
package com.dradenor.camera.entity;

/**
 * 相机拍摄相关的引导
 */
public enum CameraGuideEnum {
    CAMERA_FUSE_BUBBLE_GUIDE,
    CAMERA_FUSE_EXAMPLE_GUIDE,
    CAMERA_HIDE_GUIDE
}
