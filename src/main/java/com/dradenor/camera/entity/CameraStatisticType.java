/*
 * Defines six statistic type constants covering live gallery, system and camera flows.
 */
package com.dradenor.camera.entity;

public enum CameraStatisticType {
    LIVE_GALLERY_GO_CROP,
    LIVE_SYSTEM_GO_CROP,
    LIVE_CAMERA_PORTRAIT,
    LIVE_CAMERA_GO_CROP,
    LIVE_CAMERA_TAKE_DATA_NULL,
    LIVE_CAMERA_GALLERY
}
