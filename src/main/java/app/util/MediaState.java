/*
 * Four storage states, each matching one media broadcast action that MediaMountReceiver handles.
 */
package app.util;

/**
 * 媒体状态枚举类
 *
 */
public enum MediaState {
    MEDIA_MOUNTED,
    MEDIA_REMOVED,
    MEDIA_UNMOUNTED,
    MEDIA_BAD_REMOVAL;
}
