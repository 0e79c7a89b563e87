/*
 * Supplies per-metric configs keyed by metric name, plus sub-configs for two module keys. The
 * metric table is filled lazily: the first getMetricConfig call on an empty map runs
 * initMetricConfigs, and later calls just read the map. copyMetricConfig returns clone() of the
 * stored entry rather than the entry itself. Unknown or empty names give null.
 */
package com.tencent.bugly.proguard;

import android.text.TextUtils;

import java.util.HashMap;

public class MetricConfigProvider implements ConfigProvider {
    public final HashMap<String, MetricConfig> metricConfigs = new HashMap<>(12);

    /**
     * Each put replaces any earlier entry under that key, so calling this again swaps in fresh
     * instances. It stores 13 entries, one more than the initial capacity of 12.
     */
    public final void initMetricConfigs() {
        metricConfigs.put("list_metric", new ListMetricConfig("list_metric"));
        metricConfigs.put("looper_metric", new ListMetricConfig("looper_metric"));

        metricConfigs.put("memory_quantile", new MetricConfig("memory_quantile", false, 100, 0.001f));
        metricConfigs.put("sub_memory_quantile", new MetricConfig("sub_memory_quantile", false, 100, 0.001f));

        metricConfigs.put("launch_metric", new LaunchMetricConfig());

        metricConfigs.put("db", new MetricConfig("db", false, 10, 0.1f));
        metricConfigs.put("io", new MetricConfig("io", false, 10, 0.1f));
        metricConfigs.put("battery", new MetricConfig("battery", false, 10, 0.1f));
        metricConfigs.put("device", new MetricConfig("device", false, 1, 0.001f));
        metricConfigs.put("traffic", new MetricConfig("traffic", false, 1000, 0.5f, 0.0f, 100));
        metricConfigs.put("battery_ele_metric", new MetricConfig("battery_ele_metric", false, 1000, 0.5f, 0.0f, 100));
        metricConfigs.put("battery_metric", new MetricConfig("battery_metric", false, 1000, 0.5f, 0.0f, 1));
        metricConfigs.put("page_launch", new MetricConfig("page_launch", false, 1000, 0.0f, 0.5f, 1));
    }

    @Override
    public BaseModule createSubConfig(String key) {
        if ("atta".equals(key)) {
            return new AttaConfig();
        } else if ("safe_mode".equals(key)) {
            return new SafeModeConfig();
        }
        return null;
    }

    public final MetricConfig getMetricConfig(String type) {
        int size = metricConfigs.size();
        if (size == 0) {
            initMetricConfigs();
        }
        return metricConfigs.get(type);
    }

    @Override
    public MetricConfig copyMetricConfig(String type) {
        // A null or empty type returns null before the map is touched, so it never triggers lazy
        // initialization.
        if (TextUtils.isEmpty(type)) {
            return null;
        }
        MetricConfig config = getMetricConfig(type);
        return config != null ? config.clone() : config;
    }
}
