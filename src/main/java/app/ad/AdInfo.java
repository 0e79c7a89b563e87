/*
 * Immutable record of one ad placement: the constructor stores five values in public final fields,
 * and getAdSource simply returns adSource.
 */
package app.ad;

/**
 * 广告信息数据类
 */
public final class AdInfo {
    public final String placementId;
    public final String adUnitId;
    public final String adFormat;
    public final String adSource;
    /**
     * Boxed Integer, so priority may be null.
     */
    public final Integer priority;

    public AdInfo(String placementId, String adUnitId, String adFormat, String adSource, Integer priority) {
        this.placementId = placementId;
        this.adUnitId = adUnitId;
        this.adFormat = adFormat;
        this.adSource = adSource;
        this.priority = priority;
    }

    public final String getAdSource() {
        return adSource;
    }
}
