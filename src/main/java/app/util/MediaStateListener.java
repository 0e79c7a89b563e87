package app.util;

/**
 * 媒体状态监听器接口
 *
 */
public interface MediaStateListener {
    /**
     * 媒体状态变化
     *
     * @param mediaState 媒体状态
     */
    void onChange(MediaState mediaState);
}
