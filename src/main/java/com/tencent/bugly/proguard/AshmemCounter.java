/*
 * Reports counts under the type name "ashmem", taken directly from the device info block stored
 * under key 0x3 of the given map.
 */
package com.tencent.bugly.proguard;

import java.util.Map;

/**
 * 返回Ashmem类型的计数
 */
public class AshmemCounter extends BaseConverter<Map<Integer, DeviceInfoBlock>>
{
    @Override
    public String getTypeName()
    {
        return "ashmem";
    }

    @Override
    public Map<String, Integer> parseCounts(final Map<Integer, DeviceInfoBlock> data)
    {
        DeviceInfoBlock AshmemInfo = data.get(0x3);
        if (AshmemInfo != null)
        {
            return AshmemInfo.getCounts();
        }

        // Null means the map holds no block under key 0x3.
        return null;
    }
}
