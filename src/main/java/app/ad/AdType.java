package app.ad;

/**
 * 广告类型枚举
 * <p>
 * 用于标识广告的类型：插屏广告、激励视频广告、Banner广告。
 * </p>
 */
public enum AdType {
    /** 插屏广告 */
    INTERSTITIAL,
    /** 激励视频广告 */
    REWARDED,
    /** Banner广告 */
    BANNER
}
