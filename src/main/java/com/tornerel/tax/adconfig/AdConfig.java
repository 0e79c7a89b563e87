/*
 * Turns one JSON object into an AdConfig tree of plain Serializable holders: top-level strings, an
 * optional AdDetail with tracking URL lists and network settings, and a Strategy holding limits
 * and tuning values. AdConfig.fromJson reads the detail part, logs the resulting appId, then hands
 * the same root object to Strategy.fromJson, which fills ConfigLimits itself and delegates the
 * rest to StrategyDetail.fromJson. Every JSON key comes from a decode call rather than a literal.
 * Absent keys mostly fall back to FilterConfig defaults, converted where units differ.
 * StrategyDetail.fromJson also sets the process-wide FeatureSwitch, so each parse changes shared
 * state.
 */
package com.tornerel.tax.adconfig;

import android.text.TextUtils;

import com.tornerel.tax.BootstrapHolder;
import com.tornerel.tax.core.JsonHelper;
import com.tornerel.tax.base.config.FilterConfig;
import app.chat.LogUtil2;
import com.tornerel.tax.util.FeatureSwitch;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import codec.StringDecoder;

/**
 * Holder for one parsed ad entry; Serializable so the whole graph, including nested detail and
 * strategy, can go through Java serialization, which requires every nested field type to be
 * Serializable as well.
 */
public class AdConfig implements Serializable {

    /**
     * type, name and token are set only when their keys exist; otherwise they stay null, not empty
     * strings.
     */
    public String type;
    public String name;
    public String token;
    public AdDetail detail;
    public Strategy strategy;

    /**
     * Never returns null, but detail may be null, and a malformed limits value in
     * Strategy.fromJson surfaces as an unchecked RuntimeException. jsonObject must be non-null
     * since has() is called on it at once.
     */
    public static AdConfig fromJson(JSONObject jsonObject) {
        AdConfig adConfig = new AdConfig();
        AdDetail adDetail = null;
        // Each top-level field is guarded by has(), so a missing key leaves the field at its Java
        // default instead of optString's fallback.
        if (jsonObject.has(StringDecoder.decode(new byte[]{-40}, new byte[]{}))) {
            adConfig.type = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        if (jsonObject.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            adConfig.name = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        if (jsonObject.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            adConfig.token = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // The whole AdDetail is built only when this key is present; without it detail stays null
        // and the log line below prints null for the appId.
        if (jsonObject.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            adDetail = new AdDetail();
            adDetail.label = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The converted value is read but not stored
            Double numericValue = jsonObject.optDouble(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (numericValue != null) {
                numericValue.floatValue();
            }
            JSONObject trackData = jsonObject.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // URL lists are copied only when the nested tracking object exists; the AdDetail lists
            // start empty, so addAll appends to them, and an absent or empty array leaves them
            // empty rather than null.
            if (trackData != null) {
                List<String> clickUrls = JsonHelper.toStringList(trackData.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{})));
                // The null check covers toStringList returning null for a missing array; empty
                // lists are skipped.
                if (clickUrls != null && !clickUrls.isEmpty()) {
                    adDetail.clickUrls.addAll(clickUrls);
                }
                List<String> downloadUrls = JsonHelper.toStringList(trackData.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{})));
                if (downloadUrls != null && !downloadUrls.isEmpty()) {
                    adDetail.downloadUrls.addAll(downloadUrls);
                }
                List<String> impressionUrls = JsonHelper.toStringList(trackData.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{})));
                if (impressionUrls != null && !impressionUrls.isEmpty()) {
                    adDetail.impressionUrls.addAll(impressionUrls);
                }
                List<String> errorUrls = JsonHelper.toStringList(trackData.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{})));
                if (errorUrls != null && !errorUrls.isEmpty()) {
                    adDetail.errorUrls.addAll(errorUrls);
                }
            }
            jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // configObject supplies the network-specific settings read below; all of them come
            // from this nested object rather than from the root.
            JSONObject configObject = JsonHelper.getJsonObject(jsonObject, StringDecoder.decode(new byte[]{}, new byte[]{}));
            adDetail.network = JsonHelper.getString(configObject, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The network name is compared against three decoded names, ignoring case; the first
            // match decides which key supplies appId, and when none matches, or network is null,
            // appId stays null.
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(adDetail.network)) {
                adDetail.appId = JsonHelper.getString(configObject, StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(adDetail.network)) {
                adDetail.appId = JsonHelper.getString(configObject, StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(adDetail.network)) {
                adDetail.appId = JsonHelper.getString(configObject, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            // Tracking is allocated only when this nested object exists, so callers must
            // null-check tracking and, separately, its target.
            JSONObject trackingObject = JsonHelper.getJsonObject(configObject, StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (trackingObject != null) {
                adDetail.tracking = new AdDetail.Tracking();
                JSONObject targetObject = JsonHelper.getJsonObject(trackingObject, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (targetObject != null) {
                    adDetail.tracking.target = new AdDetail.Tracking.Target2();
                    String key = JsonHelper.getString(targetObject, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // count starts at 0 and keeps it when getInt throws, so a missing or
                    // non-numeric value yields 0 rather than failing the parse.
                    int count = 0;
                    try {
                        count = targetObject.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    } catch (Exception ignored) {
                    }
                    adDetail.tracking.target.key = key;
                    adDetail.tracking.target.count = count;
                }
                String url = JsonHelper.getString(trackingObject, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // An empty or null url is not stored, leaving tracking.url null instead of an
                // empty string.
                if (!TextUtils.isEmpty(url)) {
                    adDetail.tracking.url = url;
                }
            }
            adDetail.placement = JsonHelper.getString(configObject, StringDecoder.decode(new byte[]{}, new byte[]{}));
            adDetail.adType = JsonHelper.getString(configObject, StringDecoder.decode(new byte[]{}, new byte[]{}));
            adDetail.adUnitId = JsonHelper.getString(configObject, StringDecoder.decode(new byte[]{}, new byte[]{}));
            adDetail.format = JsonHelper.getString(configObject, StringDecoder.decode(new byte[]{}, new byte[]{}));
            adDetail.sdkVersion = JsonHelper.getString(configObject, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // timeout defaults to 0; because the catch takes any Exception, a missing key or a
            // value getInt cannot read as a number both end in 0.
            int timeout = 0;
            try {
                timeout = configObject.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } catch (Exception ignored) {
            }
            adDetail.timeout = timeout;
        }
        // Logs the appId chosen above, or null when no detail was built; this runs on every call.
        LogUtil2.iv(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + (adDetail != null ? adDetail.appId : null));
        // detail is attached only after logging; strategy is parsed from the same root object, not
        // from the detail, so it is filled even when detail is null.
        adConfig.detail = adDetail;
        adConfig.strategy = Strategy.fromJson(jsonObject);
        return adConfig;
    }

    /**
     * Network and placement settings for one ad; the four URL lists are never null because they
     * are created with the object.
     */
    public static class AdDetail implements Serializable {

        public String network;
        public String appId;
        public String adType;
        public String adUnitId;
        public String format;
        public String sdkVersion;
        public String label;
        /**
         * timeout holds whatever integer the config gives, 0 when absent; no unit conversion is
         * applied.
         */
        public int timeout;

        public String placement;

        public ArrayList<String> clickUrls = new ArrayList<>();
        public ArrayList<String> impressionUrls = new ArrayList<>();
        public ArrayList<String> downloadUrls = new ArrayList<>();
        public ArrayList<String> errorUrls = new ArrayList<>();

        public Tracking tracking;

        /**
         * Optional tracking block: url and target are each set only when present in the JSON.
         */
        public static class Tracking implements Serializable {
            public String url;

            public Target2 target;

            /**
             * key and count come from the nested target object; count is 0 when absent or
             * unreadable.
             */
            public static class Target2 implements Serializable {
                public String key;
                public int count;
            }
        }
    }

    /**
     * Pairs the limits parsed here with the StrategyDetail values; both come from the root object
     * passed to AdConfig.fromJson.
     */
    public static class Strategy implements Serializable {
        public ConfigLimits limits;
        public StrategyDetail config;
        /**
         * Always returns a Strategy with non-null limits and config. The limits sit two levels
         * deep, an outer object and then an inner one; if either level is missing, all three
         * limits take FilterConfig defaults.
         */
        public static Strategy fromJson(JSONObject jsonObject) {
            Strategy strategy = new Strategy();
            ConfigLimits newLimits = null;
            try {
                newLimits = new ConfigLimits();
                // optJSONObject returns null both for a missing key and for a non-object value,
                // and either routes to the default branch.
                JSONObject limitsJson = jsonObject.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (limitsJson != null) {
                    limitsJson = limitsJson.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (limitsJson != null) {
                        // the fraction is stored as a whole percentage
                        if (limitsJson.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            // The fraction goes through BigDecimal built from its decimal string
                            // so the product is exact before truncation: 0.29 times 100 in double
                            // arithmetic gives 28.999999999999996, which casts to 28, while the
                            // BigDecimal product is 29.00 and casts to 29.
                            newLimits.percent = (int) (new BigDecimal(String.valueOf(limitsJson.getDouble(StringDecoder.decode(new byte[]{}, new byte[]{}))))
                                    .multiply(new BigDecimal(String.valueOf(100)))
                                    .doubleValue());
                        } else {
                            // The default percent gets the same scaling, so
                            // FilterConfig.getDefaultPercent is read as a fraction too; a default
                            // of 0.5 becomes 50.
                            newLimits.percent = (int) (new BigDecimal(String.valueOf(FilterConfig.getDefaultPercent()))
                                    .multiply(new BigDecimal(String.valueOf(100)))
                                    .doubleValue());
                        }
                        if (limitsJson.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            // The JSON value is in milliseconds and integer division truncates to
                            // whole seconds: 1500 becomes 1, 999 becomes 0. optLong yields 0 for a
                            // value it cannot read, so a present but unreadable value gives 0
                            // rather than the default.
                            newLimits.minSeconds = (int) (limitsJson.optLong(StringDecoder.decode(new byte[]{}, new byte[]{})) / 1000);
                        } else {
                            // Defaults are also milliseconds and get the same truncating division.
                            newLimits.minSeconds = (int) (FilterConfig.getDefaultMinMillis() / 1000);
                        }
                        if (limitsJson.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            newLimits.maxSeconds = (int) (limitsJson.optLong(StringDecoder.decode(new byte[]{}, new byte[]{})) / 1000);
                        } else {
                            newLimits.maxSeconds = (int) (FilterConfig.getDefaultMaxMillis() / 1000);
                        }
                    } else {
                        // Inner object missing: all three limits come from defaults, converted
                        // exactly as in the per-key fallbacks above.
                        newLimits.percent = (int) (new BigDecimal(String.valueOf(FilterConfig.getDefaultPercent()))
                                .multiply(new BigDecimal(String.valueOf(100)))
                                .doubleValue());
                        newLimits.minSeconds = (int) (FilterConfig.getDefaultMinMillis() / 1000);
                        newLimits.maxSeconds = (int) (FilterConfig.getDefaultMaxMillis() / 1000);
                    }
                } else {
                    // Outer object missing: same defaults as the inner-missing case.
                    newLimits.percent = (int) (new BigDecimal(String.valueOf(FilterConfig.getDefaultPercent()))
                            .multiply(new BigDecimal(String.valueOf(100)))
                            .doubleValue());
                    newLimits.minSeconds = (int) (FilterConfig.getDefaultMinMillis() / 1000);
                    newLimits.maxSeconds = (int) (FilterConfig.getDefaultMaxMillis() / 1000);
                }
            } catch (JSONException e) {
                // getDouble throws JSONException for a non-numeric value; wrapping it makes the
                // whole AdConfig parse fail with an unchecked exception instead of returning
                // partial limits.
                throw new RuntimeException(e);
            }
            strategy.limits = newLimits;
            // StrategyDetail.fromJson runs after the limits are set and changes the global
            // FeatureSwitch as a side effect.
            strategy.config = StrategyDetail.fromJson(jsonObject);
            return strategy;
        }
        /**
         * percent is a whole percentage truncated toward zero; minSeconds and maxSeconds are whole
         * seconds truncated from milliseconds.
         */
        public static class ConfigLimits implements Serializable {
            public int percent;
            public int minSeconds;
            public int maxSeconds;
        }

        /**
         * Tuning values with per-key FilterConfig fallbacks; keys here are decoded through
         * BootstrapHolder.decodeString rather than StringDecoder.
         */
        public static class StrategyDetail implements Serializable {
            public int maxRetry;
            public int pollInterval;
            public float ratio;
            public String region;
            public int priority;
            public long expireTime;
            public long loadTime;
            public long cacheTime;
            public int concurrency;
            public boolean enabled;
            public boolean autoRefresh;
            public int retryCount;
            public boolean preload;
            public boolean verbose;
            public boolean cleanEnabled;
            public float weight;
            public long minInterval;
            public long maxInterval;
            public boolean silent;
            public long windowTime;
            public boolean sandbox;

            /**
             * Reads one nested object from the root; each present key overrides its field and each
             * absent key takes a FilterConfig default where one is coded. optInt, optLong and
             * optBoolean give 0 or false, and optDouble NaN, for present but unreadable values, so
             * those do not fall back.
             */
            public static StrategyDetail fromJson(JSONObject jsonObject) {
                StrategyDetail config = new StrategyDetail();
                JSONObject configJson = jsonObject.optJSONObject(BootstrapHolder.decodeString(new byte[]{}, new byte[]{}));
                if (configJson != null) {
                    if (configJson.has(BootstrapHolder.decodeString(new byte[]{}, new byte[]{}))) {
                        config.maxRetry = configJson.optInt(BootstrapHolder.decodeString(new byte[]{}, new byte[]{}));
                    } else {
                        config.maxRetry = (int) FilterConfig.getDefaultMaxRetry();
                    }
                    if (configJson.has(BootstrapHolder.decodeString(new byte[]{}, new byte[]{}))) {
                        config.pollInterval = configJson.optInt(BootstrapHolder.decodeString(new byte[]{}, new byte[]{}));
                    } else {
                        config.pollInterval = (int) FilterConfig.getDefaultPollInterval();
                    }
                    if (configJson.has(BootstrapHolder.decodeString(new byte[]{}, new byte[]{}))) {
                        // A present but non-numeric value gives NaN from optDouble, and the float
                        // cast keeps it NaN; the same holds for weight below.
                        config.ratio = (float) configJson.optDouble(BootstrapHolder.decodeString(new byte[]{}, new byte[]{}));
                    } else {
                        config.ratio = FilterConfig.getDefaultRatio();
                    }
                    if (configJson.has(BootstrapHolder.decodeString(new byte[]{}, new byte[]{}))) {
                        config.region = configJson.optString(BootstrapHolder.decodeString(new byte[]{}, new byte[]{}));
                    } else {
                        config.region = FilterConfig.getDefaultRegion();
                    }
                    if (configJson.has(BootstrapHolder.decodeString(new byte[]{}, new byte[]{}))) {
                        config.priority = configJson.optInt(BootstrapHolder.decodeString(new byte[]{}, new byte[]{}));
                    } else {
                        config.priority = FilterConfig.getDefaultPriority();
                    }
                    if (configJson.has(BootstrapHolder.decodeString(new byte[]{}, new byte[]{}))) {
                        config.expireTime = configJson.optLong(BootstrapHolder.decodeString(new byte[]{}, new byte[]{}));
                    } else {
                        config.expireTime = FilterConfig.getDefaultExpireTime();
                    }
                    if (configJson.has(BootstrapHolder.decodeString(new byte[]{}, new byte[]{}))) {
                        config.loadTime = configJson.optLong(BootstrapHolder.decodeString(new byte[]{}, new byte[]{}));
                    } else {
                        config.loadTime = FilterConfig.getDefaultLoadTime();
                    }
                    if (configJson.has(BootstrapHolder.decodeString(new byte[]{}, new byte[]{}))) {
                        config.cacheTime = configJson.optLong(BootstrapHolder.decodeString(new byte[]{}, new byte[]{}));
                    } else {
                        config.cacheTime = FilterConfig.getDefaultCacheTime();
                    }
                    if (configJson.has(BootstrapHolder.decodeString(new byte[]{}, new byte[]{}))) {
                        config.concurrency = configJson.optInt(BootstrapHolder.decodeString(new byte[]{}, new byte[]{}));
                    } else {
                        config.concurrency = FilterConfig.getDefaultConcurrency();
                    }
                    if (configJson.has(BootstrapHolder.decodeString(new byte[]{}, new byte[]{}))) {
                        config.enabled = configJson.optBoolean(BootstrapHolder.decodeString(new byte[]{}, new byte[]{}));
                    } else {
                        config.enabled = FilterConfig.isDefaultEnabled();
                    }
                    // autoRefresh, retryCount and preload have no fallback in either branch, so
                    // when absent they stay false, 0 and false.
                    if (configJson.has(BootstrapHolder.decodeString(new byte[]{}, new byte[]{}))) {
                        config.autoRefresh = configJson.optBoolean(BootstrapHolder.decodeString(new byte[]{}, new byte[]{}));
                    }
                    if (configJson.has(BootstrapHolder.decodeString(new byte[]{}, new byte[]{}))) {
                        config.retryCount = configJson.optInt(BootstrapHolder.decodeString(new byte[]{}, new byte[]{}));
                    }
                    if (configJson.has(BootstrapHolder.decodeString(new byte[]{}, new byte[]{}))) {
                        config.preload = configJson.optBoolean(BootstrapHolder.decodeString(new byte[]{}, new byte[]{}));
                    }
                    // verbose is set only from the key here; when the object exists but lacks it,
                    // verbose stays false, while the object-missing branch below uses
                    // FilterConfig.isDefaultVerbose.
                    if (configJson.has(BootstrapHolder.decodeString(new byte[]{}, new byte[]{}))) {
                        config.verbose = configJson.optBoolean(BootstrapHolder.decodeString(new byte[]{}, new byte[]{}));
                    }
                    if (configJson.has(BootstrapHolder.decodeString(new byte[]{}, new byte[]{}))) {
                        config.cleanEnabled = configJson.optBoolean(BootstrapHolder.decodeString(new byte[]{}, new byte[]{}));
                    } else {
                        config.cleanEnabled = FilterConfig.isDefaultCleanEnabled();
                    }
                    if (configJson.has(BootstrapHolder.decodeString(new byte[]{}, new byte[]{}))) {
                        config.weight = (float) configJson.optDouble(BootstrapHolder.decodeString(new byte[]{}, new byte[]{}));
                    } else {
                        config.weight = FilterConfig.getDefaultWeight();
                    }
                    if (configJson.has(BootstrapHolder.decodeString(new byte[]{}, new byte[]{}))) {
                        config.minInterval = configJson.optLong(BootstrapHolder.decodeString(new byte[]{}, new byte[]{}));
                    } else {
                        config.minInterval = FilterConfig.getDefaultMinInterval();
                    }
                    if (configJson.has(BootstrapHolder.decodeString(new byte[]{}, new byte[]{}))) {
                        config.maxInterval = configJson.optLong(BootstrapHolder.decodeString(new byte[]{}, new byte[]{}));
                    } else {
                        config.maxInterval = FilterConfig.getDefaultMaxInterval();
                    }
                    if (configJson.has(BootstrapHolder.decodeString(new byte[]{}, new byte[]{}))) {
                        config.silent = configJson.optBoolean(BootstrapHolder.decodeString(new byte[]{}, new byte[]{}));
                    } else {
                        config.silent = FilterConfig.isDefaultSilent();
                    }
                    if (configJson.has(BootstrapHolder.decodeString(new byte[]{}, new byte[]{}))) {
                        config.windowTime = configJson.optLong(BootstrapHolder.decodeString(new byte[]{}, new byte[]{}));
                    } else {
                        config.windowTime = FilterConfig.getDefaultWindowTime();
                    }
                    if (configJson.has(BootstrapHolder.decodeString(new byte[]{}, new byte[]{}))) {
                        config.sandbox = configJson.optBoolean(BootstrapHolder.decodeString(new byte[]{}, new byte[]{}));
                    } else {
                        config.sandbox = FilterConfig.isDefaultSandbox();
                    }
                } else {
                    // No nested object at all: every defaulted field takes its FilterConfig value,
                    // while autoRefresh, retryCount and preload keep false, 0 and false.
                    config.maxRetry = (int) FilterConfig.getDefaultMaxRetry();
                    config.pollInterval = (int) FilterConfig.getDefaultPollInterval();
                    config.ratio = FilterConfig.getDefaultRatio();
                    config.region = FilterConfig.getDefaultRegion();
                    config.priority = FilterConfig.getDefaultPriority();
                    config.expireTime = FilterConfig.getDefaultExpireTime();
                    config.loadTime = FilterConfig.getDefaultLoadTime();
                    config.cacheTime = FilterConfig.getDefaultCacheTime();
                    config.concurrency = FilterConfig.getDefaultConcurrency();
                    config.enabled = FilterConfig.isDefaultEnabled();
                    config.verbose = FilterConfig.isDefaultVerbose();
                    config.cleanEnabled = FilterConfig.isDefaultCleanEnabled();
                    config.weight = FilterConfig.getDefaultWeight();
                    config.minInterval = FilterConfig.getDefaultMinInterval();
                    config.maxInterval = FilterConfig.getDefaultMaxInterval();
                    config.silent = FilterConfig.isDefaultSilent();
                    config.windowTime = FilterConfig.getDefaultWindowTime();
                    config.sandbox = FilterConfig.isDefaultSandbox();
                }
                // Runs on every parse, including the all-defaults path, and sets process-wide
                // state: a concurrency of exactly 2 turns the switch on and any other value turns
                // it off, so the last StrategyDetail parsed decides the switch.
                FeatureSwitch.setEnabled(config.concurrency == 2);
                return config;
            }
        }
    }
}
